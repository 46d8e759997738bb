/*
 * Describes a meeting room; every field defaults to an empty string.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingRoom(
        val id: String = "",
        val address: String = "",
        val padId: String = "",
        val status: String = "",
        val name: String = ""
)
