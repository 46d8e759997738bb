/*
 * Closes the booking activity on any posted value, whether true or false.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer

internal class FinishObserver(
    private val activity: BookMeetingActivity
) : Observer<Boolean> {
    override fun onChanged(p0: Boolean) {
        activity.finish()
    }

}
