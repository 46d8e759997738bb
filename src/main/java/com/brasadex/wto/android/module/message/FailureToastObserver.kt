/*
 * Shows a short toast with the not-initialised message on every change, whether the posted value
 * is true or false.
 */
package com.brasadex.wto.android.module.message

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class FailureToastObserver(private val activity: MsgMeetingBeginActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        Toast.makeText(activity, R.string.webrtc_not_init, Toast.LENGTH_SHORT).show()
    }
}
