/*
 * Dialog that asks for an invitee's email address, built on BaseDialog with an input body and a
 * two-button footer. Once the base dialog exists, the confirm button gets a validating handler and
 * the dismiss button gets a closing one. A valid address leaves through the OnEmailEnteredListener
 * passed to the constructor.
 */
package com.brasadex.wto.android.module.company.invite

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.dialog.BaseDialog

class EmailInviteDialog(internal val listener: OnEmailEnteredListener) : BaseDialog() {

    override fun getTitle(): String {
            return WTOLib.application.getString(R.string.company_invite_member_email)
        }

    override fun getLayoutId(): Int = R.layout.dialog_body_email

    override fun getFooterLayoutId(): Int = R.layout.dialog_footer_button

    override fun getMessage(): CharSequence = ""
    override fun getDialogTag(): String {
            return "EmailInviteDialog"
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached context, the buttons are left without handlers and the base dialog is
        // returned unchanged.
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }


        val dialog = super.onCreateDialog(savedInstanceState)
        // Views are looked up after the base dialog is created, and a missing button or input
        // simply skips its wiring.
        val confirmButton = container.footerLayout?.findViewById<Button>(R.id.btnComm)
        val inputView = container.bodyLayout?.findViewById<EditText>(R.id.etInput)

        confirmButton?.setOnClickListener(EmailConfirmClickListener(this, inputView))


        val dismissButton = container.footerLayout?.findViewById<Button>(R.id.btnDismiss)
        dismissButton?.setOnClickListener(DismissClickListener(this))

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called only with an address that has passed the email check in the confirm handler.
     */
    interface OnEmailEnteredListener {
        fun onEmailEntered(email: String)
    }
}
