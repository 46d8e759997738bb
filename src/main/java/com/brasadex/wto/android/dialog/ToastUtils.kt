/*
 * Shows toasts through one shared slot: each new toast cancels the previous one before it is
 * shown, and cancelToast empties the slot.
 */
package com.brasadex.wto.android.dialog

import android.content.Context
import android.widget.Toast
import com.brasadex.wto.android.WtoApp

/** One toast at a time: a new one replaces the one still showing. */
object ToastUtils {

    /**
     * The last toast made, or null once cancelled; shared by every caller.
     */
    private var toast: Toast? = null

    /** Nothing is shown without a context (a detached fragment). */
    fun showToast(context: Context?, text: String, duration: Int) {
        if (context == null) return
        cancelToast()
        toast = Toast.makeText(context, text, duration).also { it.show() }
    }

    fun showToast(text: String) = showToast(WtoApp.application, text, Toast.LENGTH_SHORT)

    fun cancelToast() {
        toast?.cancel()
        toast = null
    }
}
