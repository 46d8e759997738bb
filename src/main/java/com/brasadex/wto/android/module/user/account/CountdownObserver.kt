/*
 * Starts the verification-code button's countdown when the view model's countTime equals the
 * fragment's countdownTime, then sets countTime to 0 so a later observer does not start it again;
 * null is ignored.
 */
package com.brasadex.wto.android.module.user.account

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.CountDownButton

internal class CountdownObserver(private val fragment: LoginFragment2) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        t?.let {
            if (it == fragment.countdownTime) {
                fragment.view?.findViewById<CountDownButton>(R.id.btnVerCode)?.startCountDown()
                fragment.accountViewModel.countTime.value = 0
            }
        }
    }
}
