/*
 * Puts the observed text on the agreement checkbox label. Because it is a CharSequence, any spans
 * the source adds are kept.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.CheckBox
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class LoginAgreeTextObserver(private val activity: LoginActivity) : Observer<CharSequence> {
    override fun onChanged(charSequence: CharSequence?) {
        activity.findViewById<CheckBox>(R.id.cbAgree).text = charSequence
    }
}
