/*
 * Fills the meeting screen's text views from a loaded MeetingDetailResult. A null theme or
 * password shows as empty text. The file row shows the file count, for example "3" for three
 * files, or the "empty" text when there are none.
 */
package com.brasadex.wto.android.module.meeting.begin

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import kotlinx.android.synthetic.main.activity_host_meeting.*

internal class MeetingDetailObserver(private val activity: MeetingBeginActivity) : Observer<MeetingDetailResult>{
    override fun onChanged(result: MeetingDetailResult) {
        activity.tvTheme.text = result.meeting.meetingTheme ?: ""
        activity.tvRoomPwd.text = result.meeting.meetingPassword ?: ""
        activity.tvRoomNum.text = result.meeting.meetingRoomNo
        activity.tvBeginTime.text = result.meeting.beginTime

        if (result .files.size == 0) {
            activity.tvMeetingFile.text = activity.getString(R.string.meeting_begin_file_empty)
        } else {
            activity.tvMeetingFile.text = result.files.size.toString()
        }
    }

}
