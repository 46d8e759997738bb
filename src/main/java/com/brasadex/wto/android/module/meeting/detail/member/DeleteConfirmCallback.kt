/*
 * Runs the removal once the user confirms the dialog. It looks up the screen's view model and
 * passes the meeting id from the launching intent with the row's current adapter position.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.dialog.ConfirmDialog

internal class DeleteConfirmCallback(private val owner: MemberItemClickCallback, private val holder: RecyclerView.ViewHolder) : ConfirmDialog.ConfirmListener {

    override fun onCancel() {
        super<ConfirmDialog.ConfirmListener>.onCancel()
    }

    override fun onConfirm() {
        val viewModel = MeetingMemberActivity.obtainViewModel(owner.activity)
        val meetingId = owner.activity.intent.getStringExtra("meetingId")
        viewModel.deleteMember(meetingId, holder.adapterPosition)
    }
}
