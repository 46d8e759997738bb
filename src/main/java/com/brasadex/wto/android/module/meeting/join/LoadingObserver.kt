/*
 * Mirrors each loading flag value onto the temporary join activity through setLoading.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer

/**
 * @ClassName LoadingObserver
 */
internal class LoadingObserver(
    private val activity: TempJoinMeetingActivity
) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }
}
