/*
 * Whatever Boolean arrives, posts the string event "reset" on the default EventBus, shows a
 * reset-done toast and asks the view model to fetch the panels again.
 */
package com.brasadex.wto.android.module.user.panel

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.greenrobot.eventbus.EventBus

class PanelResetObserver(private val activity: PanelManageActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        EventBus.getDefault().post("reset")
        Toast.makeText(activity, R.string.wto_panel_reset_done, Toast.LENGTH_SHORT).show()
        activity.viewModel.fetchPanels()
    }

}
