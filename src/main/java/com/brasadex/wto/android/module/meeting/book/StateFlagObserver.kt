/*
 * Shows the booking time selector when the flag is true and hides it when false. In both cases it
 * then passes the same flag to setEditing on the activity.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.book.time.BookTimeSelectFragment

internal class StateFlagObserver(
    private val activity: BookMeetingActivity
) : Observer<Boolean> {
    override fun onChanged(state: Boolean) {
        if (state) {
            BookTimeSelectFragment.show(activity)
        } else {
            BookTimeSelectFragment.hide(activity)
        }
        activity.setEditing(state)
    }

}
