/*
 * Reports onConfirm to the ConfirmDialog's listener, then dismisses that dialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

internal class ConfirmClickListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialog.getListener(dialog).onConfirm()
        dialog.dismiss()
    }
}
