/*
 * On dialog confirm, compares name with timePoint and info with content, and sends a modify
 * request only if either differs. For example, confirming unchanged text makes no call.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.program.ProgramModifyDialog

class EditAgendaDialogListener(
        private val viewModel: ProgramViewModel,
        private val agenda: MeetingDetailResult.MeetingAgenda
) : ProgramModifyDialog.ProgramModifyListener {

    override fun onConfirm(name: String, info: String) {
        if (name != agenda.timePoint || info != agenda.content) {
            viewModel.modifyAgenda(agenda.id, name, info)
        }
    }
}
