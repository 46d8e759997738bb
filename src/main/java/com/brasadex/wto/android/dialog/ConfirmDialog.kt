/*
 * Two-button confirmation dialog: BaseDialog shows the constructor's title and message and
 * inflates only the confirm footer. Once the views exist, onStart applies any custom button labels
 * and attaches click listeners that notify ConfirmListener and then dismiss. The companion exposes
 * the private listener to those click classes.
 */
package com.brasadex.wto.android.dialog

import android.widget.Button
import com.brasadex.wto.android.R

class ConfirmDialog(
    private val title: String,
    private val subTitle: CharSequence,
    private val listener: ConfirmListener
) : BaseDialog() {
    override fun getLayoutId() = 0
    override fun getFooterLayoutId() = R.layout.layout_confirm_dialog
    override fun getDialogTag() = "ConfirmDialog"

    /**
     * An empty string keeps the label declared in the footer layout.
     */
    private var confirmText: String = ""
    private var cancelText: String = ""

    fun setConfirmText(text: String) {
        confirmText = text
    }

    fun setCancelText(text: String) {
        cancelText = text
    }

    override fun getTitle(): String = title

    override fun getMessage(): CharSequence = subTitle

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after BaseDialog.onCreateDialog, so the footer buttons already exist; missing buttons
     * are skipped.
     */
    override fun onStart() {
        super.onStart()
        val confirmButton = container.getFooterLayout()?.findViewById<Button>(R.id.dialog_confirm_btn)
        if (confirmText.isNotEmpty() && confirmButton != null) {
            confirmButton.text = confirmText
        }
        confirmButton?.setOnClickListener(ConfirmClickListener(this))

        val cancelButton = container.getFooterLayout()?.findViewById<Button>(R.id.dialog_cancel_btn)
        if (cancelText.isNotEmpty() && cancelButton != null) {
            cancelButton.text = cancelText
        }
        cancelButton?.setOnClickListener(CancelClickListener(this))
    }

    interface ConfirmListener {
        fun onConfirm()
        /**
         * Defaults to doing nothing, so callers need only implement onConfirm.
         */
        fun onCancel() {}
    }

    companion object {
        /**
         * Lets the internal click listeners read the private listener.
         */
        internal fun getListener(dialog: ConfirmDialog) = dialog.listener
    }

}
