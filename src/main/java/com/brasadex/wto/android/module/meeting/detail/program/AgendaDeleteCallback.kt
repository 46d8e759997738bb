/*
 * Deletes the tapped agenda entry by its id through the activity's program view model; the holder
 * argument is not used.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class AgendaDeleteCallback(
        private val activity: MeetingProgramActivity
) : AgendaAdapter.AgendaActionListener {
    override fun onItemAction(holder: AgendaAdapter.AgendaViewHolder, item: MeetingDetailResult.MeetingAgenda) {
        activity.programViewModel.deleteAgenda(item.id)
    }
}
