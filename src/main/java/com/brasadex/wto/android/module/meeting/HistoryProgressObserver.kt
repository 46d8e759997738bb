/*
 * Passes each Boolean emission to the history activity's setLoading; a null emission fails the
 * non-null assertion.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

class HistoryProgressObserver(private val activity: HistoryMeetingListActivity) :
    Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        activity.setLoading(it!!)
    }
}
