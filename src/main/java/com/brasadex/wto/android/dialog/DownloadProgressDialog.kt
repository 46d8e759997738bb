/*
 * Non-cancelable progress dialog with a transparent window. onCreateDialog finds a
 * CircleProgressView in the body frame held by the container, and setProgress later pushes values
 * to it. Title and message are empty, and the footer id is 0.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import at.grabner.circleprogress.CircleProgressView
import com.brasadex.wto.android.R

class DownloadProgressDialog : BaseDialog() {
    private var progressView: CircleProgressView? = null

    @Override
    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // Without a context the view lookup is skipped, so progressView stays null and setProgress
        // does nothing.
        if (context == null) return dialog
        val dialogLayout = container.layout
        progressView = dialogLayout?.findViewById<CircleProgressView>(R.id.download_progress_view)
        return dialog
    }

    /**
     * Converts the integer to a float, so 42 becomes 42.0f. A call made before onCreateDialog has
     * found the view is ignored.
     */
    fun setProgress(progress: Int) {
        progressView?.setValue(progress.toFloat())
    }

    override fun getTitle(): String = ""

    override fun getMessage(): String = ""

    override fun getLayoutId(): Int = R.layout.dialog_download_progress

    override fun getFooterLayoutId(): Int = 0

    override fun getDialogTag(): String = "DownloadProgressDialog"
}
