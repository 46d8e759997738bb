/*
 * Finishes the QR-code login activity when the close view is clicked.
 */
package com.brasadex.wto.android.module.home

import android.view.View

class CloseClickListener(private val activity: QRCodeLoginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }

}
