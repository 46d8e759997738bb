/*
 * Copies each agreement text from the view model onto LoginFragment2's cbAgree checkbox; a null
 * value leaves the box without text.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

internal class Login2AgreeObserver(private val fragment: LoginFragment2) : Observer<CharSequence?> {
    override fun onChanged(t: CharSequence?) {
        fragment.requireView().findViewById<CheckBox>(R.id.cbAgree).apply {
            text = t
        }
    }
}
