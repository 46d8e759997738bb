/*
 * When meeting details arrive, joins that meeting by passing its id and its panel's id to
 * joinMeeting.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class MeetingDetailObserver(private val activity: HomeActivity) : Observer<MeetingDetailResult> {
    override fun onChanged(t: MeetingDetailResult) {
        activity.connectViewModel2.joinMeeting(t.meeting.id, t.meeting.panel.id)
    }

}
