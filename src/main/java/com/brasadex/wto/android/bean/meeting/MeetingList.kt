/*
 * Holds one page of meeting rows, combining the list with whatever Pagination supplies.
 */
package com.brasadex.wto.android.bean.meeting

import com.brasadex.wto.android.bean.Pagination

data class MeetingList(
  val list: List<MeetingListReslut>
) : Pagination() {

  /**
   * Every field is a string defaulting to empty, so rows can be built with no constructor
   * arguments.
   */
  data class MeetingListReslut(
    val meetingRoomNo: String = "",
    val meetingPassword: String = "",
    val meetingTheme: String = "",
    val createTime: String = "",
    val name: String = "",
    val beginTime: String = "",
    val meetingPlace: String = "",
    val id: String = "",
    val content: String = "",
    val status: String = "",
    val meetingType: String = ""
  )
}
