/*
 * Starts the button countdown and shows a toast when countTime emits this screen's code type, and
 * ignores null and every other value.
 */
package com.brasadex.wto.android.module.user.mine

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.CountDownButton

class UpdatePasswordCodeObserver(private val activity: UpdatePasswordActivity) : Observer<Int>{
    override fun onChanged(codeType: Int?) {
        if (codeType == null || codeType != activity.codeType) return
        val btn = activity.findViewById<CountDownButton>(R.id.codeBtn)
        btn.startCountDown()
        // Setting the value to 0 consumes the signal: the emission this causes fails the type
        // check, so a replayed value cannot restart the countdown.
        activity.accountViewModel.countTime.value = 0
        Toast.makeText(activity, R.string.wto_code_sent, Toast.LENGTH_SHORT).show()
    }
}
