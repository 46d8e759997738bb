package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer

internal class LoadingObserver(private val activity: MeetingMemberActivity) : Observer<Boolean> {
    /**
     * Called when the data is changed.
     *
     * @param t The new data
     */
    override fun onChanged(t: Boolean) {
        // Every loading change, true or false, goes straight to the activity.
        activity.setLoading(t)
    }
}
