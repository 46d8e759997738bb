/*
 * Puts a confirmation step before deletion: a tap shows a ConfirmDialog with the deletion prompt
 * and an empty second text, and DeleteDialogListener acts on confirm.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

class DeleteClickListener(val activity: PanelDetailsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        ConfirmDialog(
            activity.getString(R.string.wto2_panel_management_confirm_deletion),
            "",
            DeleteDialogListener(this)
        ).showSafely(activity.supportFragmentManager)
    }
}
