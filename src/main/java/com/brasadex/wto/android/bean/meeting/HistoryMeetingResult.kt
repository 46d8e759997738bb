/*
 * Holds one past meeting: its identifier, theme, content, start time and members, with every field
 * defaulting to empty.
 */
package com.brasadex.wto.android.bean.meeting

data class HistoryMeetingResult(
    val id: String = "",
    val meetingTheme: String = "",
    val content: String = "",
    val members: List<Members> = listOf(),
    val beginTime: String = ""
){
    data class Members(
        val name: String = "",
        val phone: String = "",
        val avatar: String = ""
    )
}
