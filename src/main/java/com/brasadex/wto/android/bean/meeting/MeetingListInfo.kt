/*
 * Pairs one MeetingListNow meeting row with its page number, type and optional data.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingListInfo(
  val page: Int,
  val type: String,
  val data: String = "",
  val message: MeetingListNow.MeetingList.MeetingListReslut
)
