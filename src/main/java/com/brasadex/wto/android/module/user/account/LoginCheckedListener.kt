/*
 * Ties the login button to a checkbox: each check change sets the button's enabled state to the
 * new checked value, so unchecking disables login again.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.CompoundButton
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton

class LoginCheckedListener(private val fragment: LoginFragment2) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.requireView().findViewById<MaterialButton>(R.id.btnLogin).isEnabled = isChecked
    }
}
