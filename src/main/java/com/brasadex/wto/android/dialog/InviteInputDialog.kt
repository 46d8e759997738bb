/*
 * Collects an email address or a phone number for a meeting invite in a BaseDialog, choosing the
 * title, hint and keyboard type from the type string. Any type other than "email" is handled as a
 * phone number. The confirm button passes the views to InviteSubmitListener, which validates the
 * input and calls the InviteListener. Cancel dismisses the dialog through DismissListener.
 */
package com.brasadex.wto.android.dialog

import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.brasadex.wto.android.R

class InviteInputDialog(
    internal val listener: InviteListener,
    val type: String = "email"
) : BaseDialog() {

    override fun getLayoutId(): Int {
        return R.layout.dlg_work_name_input
    }

    override fun getFooterLayoutId(): Int {
        return R.layout.bottom_two_btns
    }

    override fun getTitle(): String {
        // If there is no context the title is an empty string rather than null.
        return if (type == "email") {
            context?.getString(R.string.meet_invite_email) ?: ""
        } else {
            context?.getString(R.string.meet_invite_phone) ?: ""
        }
    }

    override fun getMessage(): String {
        return context?.getString(R.string.meet_invite_input) ?: ""
    }

    override fun getDialogTag(): String {
        return "InviteInputDialog"
    }

    /**
     * Views are looked up only after super.onStart, from the container's content and footer
     * layouts, and the listeners are set again on every start.
     */
    override fun onStart() {
        super.onStart()

        val emailTv = container.contentLayout?.findViewById<TextView>(R.id.dwiEmailTv)
        val nameText = container.contentLayout?.findViewById<EditText>(R.id.dwiInputEt)

        if (type == "email") {
            nameText?.hint = context?.getString(R.string.meet_email)
            nameText?.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            nameText?.hint = context?.getString(R.string.meet_select_img_hint)
            nameText?.inputType =
                InputType.TYPE_CLASS_PHONE
        }

        container.footerLayout?.findViewById<Button>(R.id.btSure)
            ?.setOnClickListener(
                InviteSubmitListener(
                    this,
                    emailTv,
                    nameText
                )
            )
        container.footerLayout?.findViewById<Button>(R.id.btCancel)
            ?.setOnClickListener(DismissListener(this))
    }

    /**
     * The first argument is the text of dwiEmailTv and the second is the input that passed
     * validation.
     */
    interface InviteListener {
        fun onInvite(email: String, value: String)
    }
}
