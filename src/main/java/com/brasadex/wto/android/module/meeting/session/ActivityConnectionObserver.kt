/*
 * Copies each Boolean it observes into the session activity's loading flag, true or false as
 * received.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class ActivityConnectionObserver(private val activity: MeetingSessionActivity) :
    Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        activity.loading = b
    }
}
