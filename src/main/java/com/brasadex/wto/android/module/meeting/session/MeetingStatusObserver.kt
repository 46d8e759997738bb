package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.dialog.ConfirmDialog2

/**
 * 会议状态消息的观察者
 */
class MeetingStatusObserver(val activity: MeetingSessionActivity) : Observer<String> {
    override fun onChanged(s: String) {
        // Both dialogs finish the activity when dismissed. Only the message text and the listener
        // class differ.
        when (s) {
            "" -> {
                val str = activity.getString(2131886569)
                ConfirmDialog2(str, "", MeetingEndedDialogListener(this)).show(activity.supportFragmentManager)
            }
            else -> {
                val str = activity.getString(2131886565)
                ConfirmDialog2(str, "", OtherDeviceDialogListener(this)).show(activity.supportFragmentManager)
            }
        }
    }


}
