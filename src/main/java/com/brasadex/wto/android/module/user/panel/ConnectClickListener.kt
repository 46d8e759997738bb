/*
 * Starts the scan flow by asking connectViewModel for permissions; ScanStartObserver handles the
 * outcome.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View

class ConnectClickListener(
    private val activity: AddPanelActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.connectViewModel.requestPermissions(activity)

    }
}
