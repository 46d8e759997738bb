/*
 * Wraps a list of MeetingDetailResult.MeetingFile entries as one result object.
 */
package com.brasadex.wto.android.bean.meeting

data class MeetingFileResult(
  val list: List<MeetingDetailResult.MeetingFile>
)
