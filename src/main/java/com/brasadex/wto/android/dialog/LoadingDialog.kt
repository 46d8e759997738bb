/*
 * A non-cancelable progress dialog on top of BaseDialog. The text given to setMessage is kept for
 * getMessage and also written into the shown view, and setProgress turns the running bar into a
 * fixed percentage.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.brasadex.wto.android.R

/**
 * Blocking "please wait" dialog: a progress bar, running until setProgress gives a percentage, and
 * an optional message. Only the code that showed it dismisses it.
 */
class LoadingDialog : BaseDialog() {

    private var message: CharSequence = ""

    /**
     * Back presses and outside touches don't close it.
     */
    init {
        isCancelable = false
    }

    override fun getLayoutId() = R.layout.dialog_loading

    override fun getFooterLayoutId() = 0

    override fun getTitle() = ""

    override fun getMessage() = message

    override fun getDialogTag() = "LoadingDialog"

    fun showDialog(manager: FragmentManager?) = show(manager)

    fun setMessage(message: CharSequence) {
        this.message = message
        // Before the dialog is created, dialog is null, so only the stored message, returned by
        // getMessage, changes.
        dialog?.findViewById<TextView>(R.id.layout_base_dialog_message)?.apply {
            text = message
            visibility = View.VISIBLE
        }
    }

    fun setProgress(percent: Int) {
        // Does nothing before the dialog exists; after show, setProgress(40) makes the bar
        // determinate at 40.
        dialog?.findViewById<ProgressBar>(R.id.dialog_loading_progress)?.apply {
            isIndeterminate = false
            progress = percent
        }
    }
}
