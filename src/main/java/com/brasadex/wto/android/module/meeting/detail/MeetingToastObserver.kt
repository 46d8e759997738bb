/*
 * Shows the no-attendees toast on every change, whatever the Boolean value, including false or
 * null.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

internal class MeetingToastObserver(private val activity:NewMeetingDetailActivity) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity,R.string.meeting_no_attendees_cannot_join_meeting, Toast.LENGTH_SHORT).show()
    }

}
