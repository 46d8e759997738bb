/*
 * Follows full-screen changes from the session view model by hiding or showing the toolbar. It
 * then asks the activity to relayout.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

internal class ToolbarVisibilityObserver(private val activity: MeetingSessionActivity) :
    Observer<SessionViewModel.FullScreenData> {

    override fun onChanged(t: SessionViewModel.FullScreenData) {
        // b true means full screen: the toolbar is hidden (GONE), otherwise it is shown.
        if (t.b) {
            activity.findViewById<ViewGroup>(R.id.toolbar).visibility = View.GONE
        } else {
            activity.findViewById<ViewGroup>(R.id.toolbar).visibility = View.VISIBLE
        }
        // Runs after every change, so the layout always matches the new toolbar visibility.
        activity.updateLayout()
    }

}
