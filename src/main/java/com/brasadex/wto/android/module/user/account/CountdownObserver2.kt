/*
 * Starts the code button's countdown on ForgetFragment1's view when countTime equals the
 * fragment's mode. It then resets countTime to 0, so a value delivered again does not restart the
 * countdown.
 */
package com.brasadex.wto.android.module.user.account

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.CountDownButton

internal class CountdownObserver2(private val fragment: ForgetFragment1) : Observer<Int> {

    override fun onChanged(t: Int?) {
        if (t == fragment.mode) {
            fragment.requireView().findViewById<CountDownButton>(R.id.btnVerCode).startCountDown()
            fragment.accountViewModel.countTime.value = 0
        }
    }
}
