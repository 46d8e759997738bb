/*
 * Log-out bottom sheet built on BaseBottomSheetDialog: it supplies dialog_log_out_layout and a
 * tag, then wires the confirm and cancel texts to LogOutConfirmListener and LogOutCancelListener.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.DialogContainer.DialogContainerListener

class LogOutDialog(listener: DialogContainerListener): BaseBottomSheetDialog(listener) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_log_out_layout
    }

    override fun getFooterLayoutId(): Int {
        return 0
    }

    override fun getDialogTag(): String = "LogOutDialog"

    /**
     * The base dialog is built first, then its content layout is stretched to the parent's width;
     * a missing view id simply leaves that button without a listener.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context != null) {
            super.onCreateDialog(savedInstanceState).apply {
                container.getContentLayout()?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

                container.getContentLayout()?.findViewById<TextView>(R.id.confirm_log_out_text)?.apply {
                    setOnClickListener(LogOutConfirmListener(this@LogOutDialog))
                }

                container.getContentLayout()?.findViewById<TextView>(R.id.tv_cancel)?.apply {
                    setOnClickListener(LogOutCancelListener(this@LogOutDialog))
                }
            }
        } else {
            super.onCreateDialog(savedInstanceState)
        }
    }
}
