/*
 * Calls the fragment's refreshMeetingData on every emission, ignoring the Boolean value, including
 * null.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer

class MeetingRefreshObserver(private val fragment: MeetingFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean?) {
        fragment.refreshMeetingData()
    }
}
