/*
 * Ties the login button to the agreement checkbox: every change of the box enables the button when
 * checked and disables it when unchecked.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.CompoundButton
import com.brasadex.wto.android.R
import com.google.android.material.button.MaterialButton

class LoginAgreeListener(private val activity: LoginActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        activity.findViewById<MaterialButton>(R.id.btnLogin).isEnabled = isChecked
    }
}
