/*
 * Sets the meeting session activity's loading flag to whatever Boolean is observed.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class ActivityProgressObserver(private val activity: MeetingSessionActivity) :
    Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        activity.loading = b
    }
}
