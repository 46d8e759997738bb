/*
 * Forwards each loading flag from the observed live data to the activity's setLoading.
 */
package com.brasadex.wto.android.module.meeting.begin

import androidx.lifecycle.Observer

class LoadingStateObserver(private val activity: MeetingBeginActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        activity.setLoading(it)
    }
}
