/*
 * Holds the form state for booking a meeting and validates it before submission. checkRequire
 * reads the app's string resources through WtoApp.helper and returns a localized error message, or
 * an empty string when the form is valid. Nested agenda entries can report whether they are
 * incomplete.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp

data class BookMeetingEntity(
    var meetingTheme: String = "",           //会议主题
    var meetingPlace: String = "",           //会议地点
    var beginTime: Long = 0L,//开始时间
    var endTime: Long = 0L,//结束时间

    var meetingMembers: List<HashMap<String, String>> = arrayListOf(),   //参会成员名字数组
    var meetingAgenda: List<MeetingAgendaEntity> = arrayListOf(),    //会议议程

    var meetingRoomId: String = "",    //会议室ID
    var meetingMember: String = "",  //与会人

    var padId: String? = "",   //平板id
    var phoneArray: String = "",

    var meetingType: Int = 1,      //会议类型

    var content: String = "",   //备注
    var meetingDuration: Int = 30,   //会议时长
    var reminderTime: Int = 10,   //会议提醒时间
    var newBeginTime: String = ""
) {

    /**
     * Rules are checked in a fixed order, and only the first failure's message is returned. For
     * example, an empty theme with no time chosen returns only the theme prompt.
     */
    fun checkRequire(): String {
        return when {
            meetingTheme.isEmpty() -> {
                WtoApp.helper.application.getString(R.string.please_input_meeting_name)
            }
            meetingTheme.length > 20 -> {
                WtoApp.helper.application.getString(R.string.tip_too_long_meeting_name)
            }
            // Only the text newBeginTime is checked here; a zero beginTime does not fail
            // validation.
            newBeginTime.isEmpty() -> {
                WtoApp.helper.application.getString(R.string.please_choose_meeting_time)
            }
            content.length > 200 -> {
                WtoApp.helper.application.getString(R.string.meeting_remark_over_2000_characters)
            }
            // The address prompt is returned if either the place text or the room ID is empty.
            meetingPlace.isEmpty() || meetingRoomId.isEmpty() -> {
                WtoApp.helper.application.getString(R.string.please_choose_meeting_address)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Zero, the default value, means no start time has been set.
     */
    fun isBeginTimeEmpty(): Boolean {
        return beginTime == 0L
    }

    data class MeetingAgendaEntity(
        var timePoint: Long = 0L,
        var content: String = ""
    ) {
        /**
         * An entry is incomplete if its time point is zero or its content is empty.
         */
        fun agendaIsEmpty(): Boolean {
            return timePoint == 0L || content.isEmpty()
        }
    }
}
