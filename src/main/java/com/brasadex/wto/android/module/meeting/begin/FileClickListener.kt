/*
 * Click handler that opens the meeting file screen for the activity's current meeting, passing an
 * empty string as the third argument.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View
import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileActivity

class FileClickListener(private val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MeetingFileActivity.start(activity, activity.meetingId, "")
    }
}
