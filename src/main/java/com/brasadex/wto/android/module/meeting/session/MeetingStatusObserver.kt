/*
 * Shows a confirm dialog for each meeting status message, and each of the two dialogs finishes the
 * activity once confirmed.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog2

/**
 * 会议状态消息的观察者
 */
class MeetingStatusObserver(val activity: MeetingSessionActivity) : Observer<String> {
    override fun onChanged(s: String) {
        // An empty message selects the meeting-ended text. Any other value selects the
        // joined-elsewhere text, and the message itself is never shown.
        when (s) {
            "" -> {
                val str = activity.getString(R.string.wto2_in_the_meeting_has_ended)
                // The observer passes itself so the listener can reach the activity when the user
                // confirms.
                ConfirmDialog2(str, "", MeetingEndedDialogListener(this)).show(activity.supportFragmentManager)
            }
            else -> {
                val str = activity.getString(R.string.wto2_in_the_meeting_joined_elsewhere)
                ConfirmDialog2(str, "", OtherDeviceDialogListener(this)).show(activity.supportFragmentManager)
            }
        }
    }


}
