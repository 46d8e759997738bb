package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import android.widget.Toast

internal class ConfirmClickListener(private val fragment: BookTimeSelectFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        when {
            fragment.panelId.equals("") -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    2131886445,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            fragment.hasOverlap -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    2131886449,
                    Toast.LENGTH_SHORT
                )
                toast.show()
            }
            fragment.startTime.equals("") -> {
                val toast = Toast.makeText(
                    fragment.requireActivity(),
                    2131886446,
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
