/*
 * Decides what a tap on a panel row does: in selection mode it hands the panel back through the
 * view model and closes the screen; otherwise it opens the panel's details.
 */
package com.brasadex.wto.android.module.user.panel

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.panel.PanelListReslut

class PanelSelectClickCallback(val activity: PanelManageActivity) :
    ItemClickCallback<PanelListReslut> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: PanelListReslut) {
        // The isSelect extra defaults to false, so launches without it open details.
        if (activity.intent.getBooleanExtra("isSelect", false)) {
            activity.viewModel.postAddPanelEvent(item)
            activity.finish()
        } else {
            activity.runOnUiThread(OpenPanelDetailsRunnable(this, item))
        }

    }
}
