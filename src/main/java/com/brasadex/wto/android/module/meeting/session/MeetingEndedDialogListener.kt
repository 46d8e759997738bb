/*
 * Confirm handler for the meeting-ended dialog; confirming finishes the session activity held by
 * the owning MeetingStatusObserver.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.dialog.ConfirmDialog2

/**
 * 会议结束后的弹窗监听
 */
class MeetingEndedDialogListener(private val host: MeetingStatusObserver) : ConfirmDialog2.DialogDismissListener {
    override fun onConfirm() {
        host.activity.finish()
    }
}
