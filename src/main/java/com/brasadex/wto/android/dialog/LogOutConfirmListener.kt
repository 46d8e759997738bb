/*
 * On click, calls the container listener's onConfirm if one is set, then dismisses the dialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class LogOutConfirmListener(private val dialog: LogOutDialog): View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.container.listener?.onConfirm()
        dialog.dismiss()
    }
}
