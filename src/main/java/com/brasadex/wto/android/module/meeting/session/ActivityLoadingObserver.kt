/*
 * Copies each observed Boolean straight into the meeting session activity's loading flag.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class ActivityLoadingObserver(private val activity: MeetingSessionActivity) :
    Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        activity.loading = b
    }
}
