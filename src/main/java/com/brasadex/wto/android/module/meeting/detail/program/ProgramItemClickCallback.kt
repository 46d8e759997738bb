/*
 * Opens the edit dialog for a tapped agenda row by passing the row's adapter position to the view
 * model. When the meeting status is "2", taps do nothing, matching the hidden add and delete
 * controls.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class ProgramItemClickCallback(
        private val activity: MeetingProgramActivity,
        private val mode: String
)
    : ItemClickCallback<MeetingDetailResult.MeetingAgenda> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingDetailResult.MeetingAgenda) {
        if (mode != "2") {
            activity.programViewModel.showEditDialog(activity, holder.adapterPosition)
        }
    }
}
