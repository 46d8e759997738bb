/*
 * Pairs a location id with its address text, both defaulting to empty strings.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingLocation(
    val id:String="",
    val address: String=""
)
