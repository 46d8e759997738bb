/*
 * On dialog confirm, adds an agenda entry with the entered name and info to the meeting whose id
 * is held in viewModel.title.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.dialog.program.ProgramModifyDialog

class AddAgendaDialogListener(
        private val viewModel: ProgramViewModel
) : ProgramModifyDialog.ProgramModifyListener{
    override fun onConfirm(name: String, info: String) {
        viewModel.addAgenda(viewModel.title, name, info)
    }
}
