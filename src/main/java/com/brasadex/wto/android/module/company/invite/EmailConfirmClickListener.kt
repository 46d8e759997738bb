/*
 * Confirm handler of the email dialog. It checks the typed address, then passes it to the dialog's
 * listener and closes the dialog.
 */
package com.brasadex.wto.android.module.company.invite

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.tools.VerifyTool

internal class EmailConfirmClickListener(private val dialog: EmailInviteDialog, private val emailInput: EditText?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val email = emailInput?.text.toString()
        if (!VerifyTool.isEmail(email)) {
            Toast.makeText(dialog.requireActivity(), R.string.please_enter_a_right_email, Toast.LENGTH_SHORT).show()
            // An invalid address only shows a toast and keeps the dialog open for correction.
            return
        }

        dialog.listener.onEmailEntered(email)
        dialog.dismiss()
    }
}
