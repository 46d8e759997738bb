/*
 * Shows each message as a short toast, then dismisses the activity's share dialog if one is open.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.widget.Toast
import androidx.lifecycle.Observer

class ToastMessageObserver(private val activity: MeetingBeginActivity) : Observer<String> {
    override fun onChanged(it: String) {
        val toast = Toast.makeText(activity, it, Toast.LENGTH_SHORT)
        toast.show()
        activity.shareDialog?.dismiss()
        // Cleared so that a later message cannot dismiss a dialog that has already closed.
        activity.shareDialog = null
    }
}
