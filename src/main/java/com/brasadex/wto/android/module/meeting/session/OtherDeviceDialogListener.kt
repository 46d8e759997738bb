/*
 * Confirm handler for the joined-elsewhere dialog; it finishes the same activity as the
 * meeting-ended listener, through the owning MeetingStatusObserver.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.dialog.ConfirmDialog2

/**
 * 其他端登录弹窗的监听
 */
class OtherDeviceDialogListener(private val host: MeetingStatusObserver) : ConfirmDialog2.DialogDismissListener {
    override fun onConfirm() {
        //退出即可
        host.activity.finish()
    }
}
