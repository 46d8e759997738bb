/*
 * Passes each loading flag from the observed LiveData straight to the activity's setLoading.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer

class LoadingObserver2(private val activity: NewMeetingDetailActivity) :
    Observer<Boolean> {
    override
    fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }

}
