/*
 * Click handler that makes ForgetFragment2's activity go back; it does nothing once the fragment
 * is detached.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View

internal class ForgetFragment2BackListener(private val fragment: ForgetFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
