/*
 * Forwards a delete-icon click to the adapter's actionListener with the bound holder and agenda.
 * The !! holds because AgendaAdapter attaches this listener only when actionListener is non-null.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import android.view.View

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class DeleteClickListener(
        private val adapter: AgendaAdapter,
        private val holder: AgendaAdapter.AgendaViewHolder,
        private val agenda: MeetingDetailResult.MeetingAgenda
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.actionListener!!.onItemAction(holder, agenda)
    }
}
