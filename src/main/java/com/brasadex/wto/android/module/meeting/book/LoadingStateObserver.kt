/*
 * Passes each loading flag that a LiveData emits straight to the booking activity's setLoading.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer

class LoadingStateObserver(private val activity: BookMeetingActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean) {
        activity.setLoading(loading)
    }
}
