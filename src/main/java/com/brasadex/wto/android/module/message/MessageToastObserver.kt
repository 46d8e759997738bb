/*
 * Shows each message as a short toast, then dismisses the activity's loading dialog and clears the
 * reference, so a later dismiss call is skipped.
 */
package com.brasadex.wto.android.module.message

import android.widget.Toast
import androidx.lifecycle.Observer

class MessageToastObserver(private val activity: MsgMeetingBeginActivity) : Observer<String> {
    override fun onChanged(it: String) {
        Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        activity.loadingDialog?.dismiss()
        activity.loadingDialog = null
    }
}
