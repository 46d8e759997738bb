/*
 * Dialog for inviting a member by name and email. In onStart it gives the body frame's inputs
 * their hints and offers the account's saved emails as suggestions. It wires the footer's primary
 * button to InviteSubmitListener2 and its secondary button to InviteCancelListener. The drop-down
 * button opens the suggestion list through DropDownListener, which checks that the saved list is
 * not empty.
 */
package com.brasadex.wto.android.dialog

import android.annotation.SuppressLint
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController

/**
* A [BaseDialog] to add new member
*/
class MemberDialog(val listener: InviteListener, private val type: String = "email") : BaseDialog() {

    override fun getDialogTag(): String = "InviteInputDialog"

    /**
     * Falls back to an empty title when the dialog has no context; getMessage below does the same.
     */
    override fun getTitle(): String = context?.getString(R.string.dialog_invite_input_title) ?: ""

    override fun getMessage(): String = context?.getString(R.string.dialog_invite_input_sub_title) ?: ""

    override fun getLayoutId(): Int = R.layout.fragment_invite_input

    override fun getFooterLayoutId(): Int = R.layout.dialog_confirm_footer

    @Override
    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        val emailInput = container.layout?.findViewById<AutoCompleteTextView>(R.id.email_input)
        val nameInput = container.layout?.findViewById<EditText>(R.id.name_input_edit_text)
        val dropdown = container.layout?.findViewById<ImageButton>(R.id.btn_drop_down)

        emailInput?.hint = context?.getString(R.string.input_email_hint)
        nameInput?.hint = getString(R.string.input_name_hint)
        // Setting this input type asks the keyboard for an email-address layout.
        emailInput?.inputType = EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        container.secondLayout?.findViewById<Button>(R.id.dialog_primary_button)?.setOnClickListener(
            InviteSubmitListener2(this, nameInput, emailInput)
        )

        val emailArr = arrayOf("1", "2", "1", "2", "1", "2", "1", "2", "1", "2", "1", "2", "1", "2")
        // The account stores emails as one comma-separated string, so "a,b" gives two suggestions.
        // split always returns at least one element, so an empty string gives a single empty
        // entry.
        val emailArr2 = AccountController.getInstance().emailList.split(",").toTypedArray()
        if (emailArr2.size > 0) {
            val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, emailArr2)
            emailInput!!.setAdapter(adapter)
        }
        // The drop-down listener receives the same input view, which may be null if the layout
        // lacks it.
        dropdown?.setOnClickListener(DropDownListener(emailInput))

        container.secondLayout?.findViewById<Button>(R.id.dialog_secondary_button)?.setOnClickListener(InviteCancelListener(this))
    }

    interface InviteListener {
        fun onInvite(name: String, email: String)
    }
}
