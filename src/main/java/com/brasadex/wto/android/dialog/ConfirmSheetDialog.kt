/*
 * A confirmation bottom sheet: on every start it writes the title and message into the content
 * layout and wires the footer buttons. Each button reports to the ConfirmListener and then
 * dismisses the sheet.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.brasadex.wto.android.R

/**
 * A bottom sheet asking one question, with the confirm/cancel footer; an empty message is hidden.
 */
class ConfirmSheetDialog(
    private val title: String,
    private val message: CharSequence,
    private val listener: ConfirmListener
) : BaseBottomSheetDialog() {

    override fun getLayoutId() = R.layout.dialog_confirm_sheet

    override fun getFooterLayoutId() = R.layout.layout_confirm_dialog

    override fun getDialogTag() = "ConfirmSheetDialog"

    /**
     * The views are looked up and filled on each start, with ?. calls, so a missing layout or view
     * is skipped rather than failing.
     */
    override fun onStart() {
        super.onStart()
        container.getContentLayout()?.findViewById<TextView>(R.id.confirm_sheet_title)?.text = title
        container.getContentLayout()?.findViewById<TextView>(R.id.confirm_sheet_message)?.apply {
            text = message
            // An empty message collapses its view, so the sheet shows only the title.
            visibility = if (message.isEmpty()) View.GONE else View.VISIBLE
        }
        container.getFooterLayout()?.findViewById<Button>(R.id.dialog_confirm_btn)?.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
        container.getFooterLayout()?.findViewById<Button>(R.id.dialog_cancel_btn)?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
        /**
         * Has a default empty body, so callers need to implement only onConfirm.
         */
        fun onCancel() {}
    }
}
