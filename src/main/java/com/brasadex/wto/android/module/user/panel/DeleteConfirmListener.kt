/*
 * When the delete confirmation is accepted, asks the owning activity's view model to delete the
 * panel by its id; cancelling runs only the default handling.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.dialog.ConfirmDialog

class DeleteConfirmListener(
    private val owner: PanelDeleteClickCallback,
    private val item: PanelListReslut
) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        owner.activity.viewModel.deletePanel(item.id)
    }

    override fun onCancel() {
        super.onCancel()

    }
}
