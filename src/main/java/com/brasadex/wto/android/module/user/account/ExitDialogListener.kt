/*
 * Handles the two buttons of the confirm dialog: confirming sets installFirst on the view model's
 * account controller, while cancelling runs the default cancel handling and then ends the process.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.dialog.ConfirmDialog
import kotlin.system.exitProcess

class ExitDialogListener(private val viewModel: AccountViewModel) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        viewModel.accountController.installFirst = true
    }

    override fun onCancel() {
        super.onCancel()
        // exitProcess(0) ends the whole process with status 0, so nothing after this line runs.
        exitProcess(0)
    }
}
