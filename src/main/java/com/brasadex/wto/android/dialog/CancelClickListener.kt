/*
 * Reports onCancel to the ConfirmDialog's listener, then dismisses that dialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

internal class CancelClickListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialog.getListener(dialog).onCancel()
        dialog.dismiss()
    }
}
