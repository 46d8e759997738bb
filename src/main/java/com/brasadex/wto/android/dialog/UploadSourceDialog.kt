/*
 * Bottom sheet offering three upload-source choices. Each of three text rows in the body frame
 * gets a listener that calls the matching FileSourceListener method, if a listener is set, and
 * then dismisses the sheet. The body frame is stretched to full width, and confirmFlag decides
 * whether the second row is shown.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brasadex.wto.android.R

class UploadSourceDialog(
    val listener: FileSourceListener? = null,
    private val confirmFlag: Boolean? = true
) : BaseBottomSheetDialog() {

    override fun getDialogTag(): String = "LogOutDialog"

    override fun getLayoutId(): Int = R.layout.dialog_upload_source

    override fun getFooterLayoutId(): Int = 0

    interface FileSourceListener {
        fun onPrimary()
        fun onSecondary()
        fun onTertiary()
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =  super.onCreateDialog(savedInstanceState)
        // Without a context, the width and click handlers are not applied.
        if (context == null) return dialog

        // Changes the frame's existing layout params in place; nothing changes if the frame has no
        // params yet.
        container.layout?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        container.layout?.findViewById<TextView>(R.id.primary_loc_text)
            ?.setOnClickListener(LogOutPrimaryListener(this))

        val view = container.layout?.findViewById<TextView>(R.id.secondary_loc_text)
        view?.setOnClickListener(LogOutSecondaryListener(this))

        // A missing flag counts as shown
        view?.apply {
            // Only an explicit false hides the row, as in UploadSourceDialog(l, false); the
            // default value true shows it.
            if (confirmFlag ?: true) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        container.layout?.findViewById<TextView>(R.id.tertiary_loc_text)
            ?.setOnClickListener(LogOutTertiaryListener(this))
        return dialog
    }
}
