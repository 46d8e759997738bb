/*
 * Feeds each room schedule update into the slot view, marking the current time from the Calendar
 * captured at setup. It first clears the begin time and titles, so an earlier selection cannot be
 * confirmed.
 */
package com.brasadex.wto.android.module.meeting.book.time

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.RoomScheduleItemView
import com.brasadex.wto.android.widget.SelectView
import java.util.Calendar

internal class RoomScheduleObserver(
    private val fragment: BookTimeSelectFragment,
    private val calendar: Calendar
) : Observer<List<RoomScheduleItemView>> {

    override fun onChanged(roomSchedules: List<RoomScheduleItemView>) {
        val minute = calendar.get(Calendar.MINUTE)
        fragment.resetTimeTitles()
        fragment.requireView().findViewById<SelectView>(R.id.svTime)
            .setScheduleList(roomSchedules, minute.toFloat(), calendar.get(Calendar.HOUR_OF_DAY).toFloat())
    }
}
