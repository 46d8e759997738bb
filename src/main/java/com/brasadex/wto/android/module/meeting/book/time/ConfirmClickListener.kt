/*
 * Validates the booking on confirm in a fixed order: a missing room, an overlapping selection and
 * a missing begin time each show a short toast and stop. Only when all three pass are the begin
 * time and duration handed to the meeting view model. Because of this order, a user with no room
 * and an overlap sees only the room prompt.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

internal class ConfirmClickListener(private val fragment: BookTimeSelectFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when {
            fragment.panelId.equals("") -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    R.string.wto_book_choose_room,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            fragment.hasOverlap -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    R.string.wto_book_time_occupied,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            fragment.startTime.equals("") -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    R.string.wto_book_choose_begin_time,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            else -> {
                fragment.meetingViewModel.setBeginTimeAndDuration(fragment.startTime, fragment.durationMinutes)
            }
        }
    }
}
