/*
 * When the confirm dialog is accepted, runs the menu item at the stored position against the
 * parent listener's activity.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.dialog.ConfirmDialog

class ConfirmDialogHandler(
    private val parent: MenuItemClickListener2,
    private val position: Int
) : ConfirmDialog.ConfirmListener {

    override
    fun onConfirm() {
        parent.items[position].action(parent.parent.activity)
    }

}
