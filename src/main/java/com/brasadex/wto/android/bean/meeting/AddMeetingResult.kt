/*
 * Holds a meeting id with its room number and password, each defaulting to empty.
 */
package com.brasadex.wto.android.bean.meeting

data class AddMeetingResult(
    val id: String = "",
    val meetingRoomNo: String = "", // 会议号
    val meetingPassword: String = "" // 会议密码
)
