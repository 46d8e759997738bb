/*
 * Shows a short qr_login_failed toast on the QR code login activity for each emitted error,
 * without reading the exception, which may be null.
 */
package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.lorvilia.cyberframe.http.XException

class LoginErrorObserver(private val activity: QRCodeLoginActivity) : Observer<XException> {
    override fun onChanged(e: XException?) {
        Toast.makeText(activity, R.string.qr_login_failed, Toast.LENGTH_SHORT).show()
    }
}
