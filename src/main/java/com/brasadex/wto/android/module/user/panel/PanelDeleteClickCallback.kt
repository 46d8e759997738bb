/*
 * Handles a tap on a row's delete action by showing a confirmation dialog first; only confirming
 * it, through DeleteConfirmListener, starts the deletion.
 */
package com.brasadex.wto.android.module.user.panel

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.dialog.ConfirmDialog

class PanelDeleteClickCallback(val activity: PanelManageActivity) :
    ItemClickCallback<PanelListReslut> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: PanelListReslut) {
        // The listener keeps this callback so that it can reach the activity's view model later,
        // and the dialog is shown on the activity's fragment manager.
        ConfirmDialog(
            activity.getString(R.string.wto_panel_delete_confirm),
            "",
            DeleteConfirmListener(this, item)
        ).showSafely(activity.supportFragmentManager)
    }
}
