/*
 * Time-picker callback for an agenda row. It writes the chosen millis both into the row's item and
 * into dialog.agendas at the row's current adapter position, then asks the adapter to redraw that
 * row. The data is updated before the notify call so the redraw reads the new value. The picker
 * argument is ignored.
 */
package com.brasadex.wto.android.dialog.program

import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.jzxiang.pickerview.TimePickerDialog
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class AgendaTimeLambda1(
    private val holder: ProgramDialogHolder,
    private val viewHolder: ProgramAgendaViewHolder,
    private val item: BookMeetingEntity.MeetingAgendaEntity
) : Lambda<Unit>(2), Function2<TimePickerDialog, Long, Unit> {

    override fun invoke(p1: TimePickerDialog, p2: Long) {

        item.timePoint = p2
        holder.dialog.agendas[viewHolder.adapterPosition].timePoint = p2
        holder.dialog.listModel.adapter.notifyItemChanged(viewHolder.adapterPosition)
    }
}
