/*
 * Click handler that calls the owning ConfirmDialog2's onConfirm callback and then dismisses that
 * dialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class ConfirmClickListener2 internal constructor(private val owner: ConfirmDialog2) :
    View.OnClickListener {

    @Override
    override fun onClick(v: View) {
        // The callback runs first and the dialog is dismissed second; listener is a non-null
        // property of the owner, so no null check is made.
        owner.listener.onConfirm()
        owner.dismiss()
    }
}
