/*
 * Keeps at most one loading dialog on screen: showDialog dismisses any current dialog, then
 * creates a new one and shows it on the current FragmentActivity, and dismissDialog clears the
 * stored reference.
 */
package com.brasadex.wto.android.tools

import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.dialog.BaseDialog
import com.brasadex.wto.android.dialog.LoadingDialog

object DialogManager {
    /** Callers name the manager through instance. */
    val instance get() = this

    private var currentDialog: BaseDialog? = null

    fun dismissDialog() {
        currentDialog?.let {
            it.dismiss()
            currentDialog = null
        }
    }

    fun showDialog() {
        if (currentDialog != null) {
            dismissDialog()
        }
        currentDialog = LoadingDialog()
        currentDialog?.showSafely((WTOLib.lifecycleCallbacks.currentActivity as? FragmentActivity)?.supportFragmentManager)
    }
}
