/*
 * Click handler that asks the view model to copy the current meeting's invite text, passing the
 * activity.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View

class JoinClickListener(private val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModelOf.copyInviteText(activity, activity.meetingId)
    }
}
