/*
 * Fills the login form from a Bundle: its "phone" and "verCode" strings go into the two text
 * fields, and a missing key sets its field to empty text.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.widget.EditText
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class LoginArgsObserver(private val fragment: LoginFragment2) : Observer<Bundle> {
    override fun onChanged(it: Bundle) {
        // requireView throws IllegalStateException if the fragment has no view when the Bundle
        // arrives.
        fragment.requireView().findViewById<EditText>(R.id.etPhone).setText(it.getString("phone") ?: "")
        fragment.requireView().findViewById<EditText>(R.id.etVerCode).setText(it.getString("verCode") ?: "")
    }
}
