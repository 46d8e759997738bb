/*
 * When the exit dialog is confirmed, finishes the session activity through the listener that
 * created this callback.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.dialog.ConfirmDialog

class ExitDialogCallback internal constructor(
    private val owner: ExitClickListener
) : ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        owner.activity.finish()
    }

}
