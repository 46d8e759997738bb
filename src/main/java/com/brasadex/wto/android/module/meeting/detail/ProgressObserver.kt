/*
 * Forwards each observed loading flag to setLoading on the held MeetingDetailActivity.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer

class ProgressObserver(private val activity: MeetingDetailActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        activity.setLoading(t)
    }

}
