/*
 * Hands a tap on the begin button to the activity's view model, which joins the current meeting.
 */
package com.brasadex.wto.android.module.message

import android.view.View

class BeginClickListener(
        private val activity: MsgMeetingBeginActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.meetingBeginViewModel.joinCurrentMeeting()
    }
}
