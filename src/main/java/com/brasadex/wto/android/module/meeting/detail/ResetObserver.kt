/*
 * On every emitted value, whatever the Boolean is, shows a bind-success toast. It then posts
 * "reset" and "clearFileToken" on the default EventBus and finishes the activity.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.greenrobot.eventbus.EventBus

class ResetObserver(private val activity: NewMeetingDetailActivity): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val resetToast =
            Toast.makeText(activity, R.string.bind_success_tip, Toast.LENGTH_SHORT)
        resetToast.show()
        EventBus.getDefault().post("reset")
        EventBus.getDefault().post("clearFileToken")
        activity.finish()
    }
}
