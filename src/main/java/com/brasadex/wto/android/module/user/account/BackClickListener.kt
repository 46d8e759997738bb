/*
 * Forwards a click to the hosting activity's back press. After the fragment detaches, the click is
 * ignored.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View

internal class BackClickListener(private val fragment: LoginFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.activity?.onBackPressed()
    }
}
