/*
 * Starts the countdown on the verification-code button when the observed value equals the
 * activity's default type, then resets countTime.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.CountDownButton

class ForgetCountdownObserver(private val activity: ForgetActivity) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        val type = activity.getDefaultType()
        if (integer == type) {
            activity.findViewById<CountDownButton>(R.id.btnVerCode).startCountDown()
            // After the reset, an observer that attaches later gets 0 instead of the type, so the
            // countdown does not restart, unless the type is 0.
            ForgetActivity.accountViewModelOf(activity).countTime.value = 0
        }
    }
}
