/*
 * Opens the panel management screen from the booking activity for each posted party id.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.user.panel.PanelManageActivity

internal class PanelManageObserver(
    private val activity: BookMeetingActivity
) : Observer<String> {
    override fun onChanged(partyId: String) {
        PanelManageActivity.launch(activity, partyId)
    }
}
