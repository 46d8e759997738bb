package com.brasadex.wto.android.module.user.panel

import android.view.View

class AddPanelClickListener(private val activity: PanelManageActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Each tap opens the add screen.
        AddPanelActivity.launch(activity)
    }
}
