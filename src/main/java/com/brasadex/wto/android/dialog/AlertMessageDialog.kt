/*
 * Shows a BaseDialog that the user cannot cancel, built from the alert layout, with no title,
 * message or footer because those hooks return empty strings and zero. Its window background is
 * made transparent after BaseDialog has set its own.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import com.brasadex.wto.android.R

class AlertMessageDialog : BaseDialog() {

    private var contentView: TextView? = null

    override fun getLayoutId() = R.layout.layout_alert_dialog
    override fun getTitle(): String = ""
    override fun getMessage(): String = ""
    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getDialogTag() = "AlertDialog"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) return super.onCreateDialog(savedInstanceState)

        val dialog = super.onCreateDialog(savedInstanceState)
        // Looked up only after super.onCreateDialog has inflated the alert layout into the
        // container's content layout.
        contentView = container.getContentLayout()?.findViewById(R.id.layout_alert_dialog_content)

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // super.onStart runs first and applies bg_dialog_base, so the transparent drawable set
        // next replaces it.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
