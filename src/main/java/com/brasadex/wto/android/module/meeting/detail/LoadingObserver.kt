/*
 * Passes each observed loading flag to the activity's setLoading.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer

class LoadingObserver(
    private val activity: NewMeetingDetailActivity
): Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }
}
