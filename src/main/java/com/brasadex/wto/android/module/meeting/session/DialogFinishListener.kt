/*
 * Closes the meeting session activity when the confirm dialog is confirmed.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.dialog.ConfirmDialog2

class DialogFinishListener(private val activity: MeetingSessionActivity) : ConfirmDialog2.DialogDismissListener {

    override fun onConfirm() {
        activity.finish()
    }

}
