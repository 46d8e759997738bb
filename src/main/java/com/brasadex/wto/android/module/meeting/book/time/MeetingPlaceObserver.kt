/*
 * Sets the toolbar title to the booking's meeting place on each update; the value must be non-null
 * because it is unwrapped with !!.
 */
package com.brasadex.wto.android.module.meeting.book.time

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.BookMeetingEntity
import com.brasadex.wto.android.widget.WtoToolbar

internal class MeetingPlaceObserver(private val fragment: BookTimeSelectFragment) : Observer<BookMeetingEntity> {

    override fun onChanged(t: BookMeetingEntity?) {
        fragment.requireView().findViewById<WtoToolbar>(R.id.toolbar).title = t!!.meetingPlace
    }
}
