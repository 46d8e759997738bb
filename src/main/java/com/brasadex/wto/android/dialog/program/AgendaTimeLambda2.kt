/*
 * Same behaviour as AgendaTimeLambda1: it stores the picked millis in the item and in
 * dialog.agendas at the holder's adapter position. After both writes it calls notifyItemChanged
 * for that position, so the redrawn row shows the new time.
 */
package com.brasadex.wto.android.dialog.program

import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.jzxiang.pickerview.TimePickerDialog
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

internal class AgendaTimeLambda2(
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
