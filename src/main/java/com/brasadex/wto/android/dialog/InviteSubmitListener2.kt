/*
 * Validates the invite form on each click. An empty email or one that VerifyTool rejects shows a
 * short toast. Otherwise the name and email go to the owner's listener.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.tools.VerifyTool

class InviteSubmitListener2(
    private val owner: MemberDialog,
    private val inputField: EditText?,
    private val emailField: AutoCompleteTextView?
) : View.OnClickListener {

    @Override
    override fun onClick(v: View) {
        // If a field is null, the safe call yields null and toString turns it into the text
        // "null". For the email field, that text is not empty and goes on to the format check.
        val nameInput = inputField?.text.toString()
        val emailInput = emailField?.text.toString()
        if (emailInput.isEmpty()) {
            val toast = Toast.makeText(owner.requireActivity(), R.string.error_msg_email_empty, Toast.LENGTH_SHORT)
            toast.show()
        } else if (!VerifyTool.isEmail(emailInput)) {
            val toast = Toast.makeText(owner.requireActivity(), R.string.error_msg_email_format, Toast.LENGTH_SHORT)
            toast.show()
        } else {
            // The dialog stays open after this call, because this handler does not dismiss it.
            owner.listener.onInvite(nameInput, emailInput)
        }
    }
}
