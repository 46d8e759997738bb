/*
 * Non-cancelable, transparent-window dialog that shows upload progress and a file name.
 * onCreateDialog finds both views in the body frame, and setProgress and setFileName update them
 * afterward. Each setter does nothing while its view is null. That is the case before
 * onCreateDialog runs, or when it ran without a context.
 */
package com.brasadex.wto.android.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import at.grabner.circleprogress.CircleProgressView
import com.brasadex.wto.android.R

class FileUploadDialog : BaseDialog() {
    @Override
    override fun onStart() {
        super.onStart()
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)
        // With no context neither lookup runs, so both views stay null.
        if (context == null) return dialog
        val dialogLayout = container.layout
        progressView = dialogLayout?.findViewById<CircleProgressView>(R.id.download_progress_view)
        fileNameView = dialogLayout?.findViewById<TextView>(R.id.file_name_view)
        return dialog
    }

    /**
     * These properties are declared after onCreateDialog but initialised during construction,
     * before that method runs, so the assignments made there are not overwritten.
     */
    private var progressView: CircleProgressView? = null
    private var fileNameView: TextView? = null

    fun setProgress(progress: Int) {
        progressView?.setValue(progress.toFloat())
    }

    fun setFileName(name: String) {
        fileNameView?.text = name
    }

    override fun getTitle(): String = ""

    override fun getMessage(): String = ""

    override fun getLayoutId(): Int = R.layout.dialog_file_upload

    override fun getFooterLayoutId(): Int = 0

    override fun getDialogTag(): String = "FileUploadDialog"
}
