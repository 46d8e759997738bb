/*
 * On confirm, deletes the panel whose id arrived in the details screen's "panelId" extra.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.dialog.ConfirmDialog

class DeleteDialogListener(private val owner: DeleteClickListener) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {

        owner.activity.viewModel.deletePanel(owner.activity.intent.getStringExtra("panelId"))
    }
}
