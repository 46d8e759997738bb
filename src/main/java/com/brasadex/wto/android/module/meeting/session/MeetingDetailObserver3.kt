/*
 * Reacts to each meeting detail update by labelling the session header with the room number,
 * copying two meeting fields onto the activity, and then observing the view model's layout mode
 * through MacStateObserver.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo

class MeetingDetailObserver3(val activity: MeetingSessionActivity) : Observer<MeetingDetailInfo> {
    override fun onChanged(t: MeetingDetailInfo?) {
        t!!.let { mInfo ->
            activity.findViewById<TextView>(R.id.tvMeetingNum).text = "ID: ${mInfo.meeting.meetingRoomNo}"
            activity.tempUserId = mInfo.meeting.meetingPassword
            activity.tempIdentify = mInfo.meeting.meetingRoomNo
            activity.sessionViewModel.layoutModeLive.observe(activity, MacStateObserver(this))
        }
    }

}
