/*
 * Pushes each agenda list the view model emits into the ListModel, whose adapter the program
 * RecyclerView displays.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import androidx.lifecycle.Observer

import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class AgendaListObserver(
        private val model: ListModel
) : Observer<List<MeetingDetailResult.MeetingAgenda>> {

    override fun onChanged(agenda: List<MeetingDetailResult.MeetingAgenda>) {
        model.setItems(agenda)
    }

}
