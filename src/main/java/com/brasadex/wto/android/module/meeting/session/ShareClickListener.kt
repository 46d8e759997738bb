/*
 * Copies the meeting number and password to the clipboard, then shows the same text plus an
 * invitation line in a long toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

internal class ShareClickListener(private val activity: MeetingSessionActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The meeting comes from the detail view model's current value. If no detail has loaded,
        // both fields are appended as the text null.
        val meeting = activity.detailViewModel.detailLiveData.value?.meeting
        val clip = activity.getString(R.string.meeting_no) + meeting?.meetingRoomNo +
                "\n\n" +
                activity.getString(R.string.meeting_pwd) + meeting?.meetingPassword
        activity.sessionViewModel.copyToClipboard(activity, clip)
        // The toast text is the clipboard text followed by a blank line and
        // meeting_invite_content.
        activity.run {
            val text = clip +
                    "\n\n" + activity.getString(R.string.meeting_invite_content)
            Toast.makeText(this, text, Toast.LENGTH_LONG).apply {
                show()
                setGravity(Gravity.CENTER, 0, 0)
            }
        }

    }

}
