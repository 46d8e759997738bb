/*
 * Abstract bottom-sheet base with a list model and a mutable agenda list. Both are lateinit, so
 * they must be assigned before any agenda time callback reads them.
 */
package com.brasadex.wto.android.dialog.program

import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.dialog.BaseBottomSheetDialog

@Suppress("UNCHECKED_CAST")
abstract class ProgramAgendaDialog protected constructor() : BaseBottomSheetDialog(null) {

    internal lateinit var listModel: ListModel

    internal lateinit var agendas: MutableList<BookMeetingEntity.MeetingAgendaEntity>
}
