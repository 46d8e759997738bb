/*
 * Calls onConfirm on the HistoryMeetingDialog's choose listener, then dismisses that dialog.
 */
package com.brasadex.wto.android.dialog

import android.view.View

internal class FirstButtonClickListener(private val dialog: HistoryMeetingDialog) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.getChooseListener().onConfirm()
        dialog.dismiss()
    }
}
