/*
 * Handles user date changes. It stores the new date and, when a room is chosen, asks the meeting
 * view model for that room on that date, clears the begin time and titles, and shows the slot
 * view. With no room it only prompts for one.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.SelectView

internal class DateChangeListener(private val fragment: BookTimeSelectFragment) : DatePicker.OnDateChangedListener {

    override fun onDateChanged(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // monthOfYear is zero-based, so it gets +1; for example, 2 and 7 give "-03-07".
        fragment.date = String.format("%d-%02d-%02d", year, monthOfYear + 1, dayOfMonth)
        if (!fragment.panelId.equals("")) {
            fragment.meetingViewModel.applyPanelSelection(fragment.panelId, fragment.date, fragment.panelTitle)
            fragment.resetTimeTitles()
            fragment.requireView().findViewById<SelectView>(R.id.svTime).visibility = View.VISIBLE
        } else {
            val toast = Toast.makeText(fragment.requireActivity(), R.string.wto_book_choose_room, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
