package com.brasadex.wto.android.module.user.panel

import android.view.View

class AddPanelClickListener(private val activity: PanelManageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each tap passes this activity to AddPanelActivity.connectViewModelOf.
        AddPanelActivity.connectViewModelOf(activity)
    }
}
