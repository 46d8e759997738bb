/*
 * Once the user confirms the dialog opened by MenuItemClickListener, runs the action of the menu
 * item at index against the activity.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.dialog.ConfirmDialog

class ConfirmDialogCallback(private val parent: MenuItemClickListener, private val index: Int): ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        parent.items[index].action.invoke(parent.observer.activity)
    }
}
