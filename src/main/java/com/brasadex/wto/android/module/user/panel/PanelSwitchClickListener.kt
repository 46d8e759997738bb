/*
 * On a tap, asks the view model to reset the panel named by the panelId extra, sending "1" when
 * the switch is checked and "0" otherwise.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import android.widget.Switch
import com.brasadex.wto.android.R

class PanelSwitchClickListener(private val activity: PanelDetailsActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.viewModel.resetPanel(
            activity.intent.getStringExtra("panelId"), if (activity.findViewById<Switch>(R.id.panelSwithc).isChecked) "1" else "0"
        )
    }

}
