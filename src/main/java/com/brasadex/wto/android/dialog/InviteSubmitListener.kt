/*
 * Checks the invite dialog's input when confirm is tapped and forwards it to the dialog's
 * InviteListener. Empty input, or input that fails the email or phone check chosen by the dialog
 * type, shows a short toast and stops.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.tools.VerifyTool

internal class InviteSubmitListener(
    private val dialog: InviteInputDialog,
    private val emailView: TextView?,
    private val inputField: EditText?
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // When a view is null, toString on the null text gives the text "null", not an empty
        // string.
        val email = emailView?.text.toString()
        val name = inputField?.text.toString()
        // The empty check runs first, so empty input gets its own message before any format check.
        if (name.isEmpty()) {
            Toast.makeText(
                dialog.requireActivity(),
                R.string.meet_invite_name_empty,
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (dialog.type == "email") {
            if (!VerifyTool.isEmailValid(name)) {
                Toast.makeText(
                    dialog.requireActivity(),
                    R.string.meet_verify_email_error,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        } else {
            if (!VerifyTool.isPhoneNumVaid(name)) {
                Toast.makeText(
                    dialog.requireActivity(),
                    R.string.meet_verify_email_error,
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
        }
        // This is reached only after validation passes, and the dialog is not dismissed here.
        dialog.listener.onInvite(email, name)
    }
}
