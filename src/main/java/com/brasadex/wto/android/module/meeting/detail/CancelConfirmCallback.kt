/*
 * Once the user confirms, tells the owning activity's detail view model to delete the meeting.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.dialog.ConfirmDialog

class CancelConfirmCallback(private val owner: CancelClickListener): ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        owner.activity.detailViewModel.deleteMeeting()
    }
}
