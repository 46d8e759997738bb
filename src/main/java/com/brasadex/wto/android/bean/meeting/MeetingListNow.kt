/*
 * Holds meetings grouped by date: each MeetingList pairs a date string with its MeetingListReslut
 * entries, and the whole result inherits from Pagination.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.bean.Pagination

data class MeetingListNow(
    val list: List<MeetingList>
) :Pagination(){
    data class MeetingList(
        val date: String,
        val meetingList: List<MeetingListReslut>
    ){
        /**
         * Every field defaults to an empty string, so an entry can be built with only the fields
         * at hand.
         */
        data class MeetingListReslut(
            val meetingRoomNo:String="",
            val meetingPassword:String="",
            val meetingTheme:String = "",
            val createTime: String="",
            val name: String="",
            val beginTime: String = "",
            val meetingPlace: String = "",
            val id: String="",
            val content: String = "",
            val endTime: String = "",
            val status: String="",
            val meetingType: String="",
            val panelTitle: String =""
        )
    }
}
