/*
 * Ignores the emitted value: each emission shows a short qr_login_success toast and then finishes
 * the QR code login activity.
 */
package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class LoginSuccessObserver(private val activity: QRCodeLoginActivity) : Observer<Boolean> {
    override fun onChanged(success: Boolean?) {
        Toast.makeText(activity, R.string.qr_login_success, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
