/*
 * Ties the login button's enabled state to a checkable view. Checking it enables btnLogin, and
 * unchecking disables it.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.CompoundButton
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton

internal class LoginToggleListener(private val fragment: LoginFragment) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.requireView().findViewById<MaterialButton>(R.id.btnLogin).isEnabled = isChecked
    }
}
