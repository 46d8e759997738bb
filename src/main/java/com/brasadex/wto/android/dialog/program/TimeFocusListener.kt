/*
 * Opens a time picker whenever the agenda time field gains focus, with the picker's range taken
 * from the neighbouring agenda entries or the meeting bounds. The chosen time is written back into
 * the field as text. Clearing the focus afterwards lets the next tap fire the listener again.
 */
package com.brasadex.wto.android.dialog.program

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.brasadex.wto.android.dialog.TimePicker
import com.jzxiang.pickerview.TimePickerDialog
import com.lorvilia.cyberframe.utils.KeyboardUtils
import com.lorvilia.cyberframe.utils.TimeFormatter

internal class TimeFocusListener(
    private val owner: ProgramModifyDialog,
    private val dateText: String,
    private val timeView: TextView
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {

        if (hasFocus) {

            val context = owner.context

            if (context != null) {

                // The owner's context is cast to Activity to hide the keyboard, so this throws if
                // the dialog is hosted outside an Activity.
                KeyboardUtils.hideKeyboard(context as Activity)

                // This branch handles a new entry. With index 0 the agenda is empty, so the first
                // and third picker times are both the meeting begin time. Otherwise the first time
                // is the last entry's time, parsed as date plus " HH:mm" plus ":00", and the third
                // is 5*60*1000 = 300000 ms later. The meeting end time is always passed as the
                // second time.
                if (owner.agendaIndex >= owner.meetingDetail.agenda.size) {

                    val initialStamp = if (owner.agendaIndex == 0) TimeFormatter.parseTime(owner.meetingDetail.meeting.beginTime, "yyyy-MM-dd HH:mm:ss")
                    else TimeFormatter.parseTime("$dateText ${owner.meetingDetail.agenda.last().timePoint}:00", "yyyy-MM-dd HH:mm:ss")
                    val started = if (owner.agendaIndex == 0) initialStamp else initialStamp + 5 * 60 * 1000

                    TimePicker(context).show(initialStamp, TimeFormatter.parseTime(owner.meetingDetail.meeting.endTime, "yyyy-MM-dd HH:mm:ss"), started) { _: TimePickerDialog, millis: Long ->
                        val time = TimeFormatter.formatTime(millis)
                        timeView.text = time
                    }
                } else {

                    // This branch edits an existing entry. Its own time is passed third, after the
                    // previous entry's time or the meeting begin for index 0. The second time is
                    // the next entry's time, or the meeting end when the entry is the last one.
                    // For example, with three entries and index 1, the entries at 0 and 2 supply
                    // the first and second times.
                    val initialStamp = TimeFormatter.parseTime("$dateText ${owner.meetingDetail.agenda[owner.agendaIndex].timePoint}:00", "yyyy-MM-dd HH:mm:ss")

                    val started = if (owner.agendaIndex == 0) TimeFormatter.parseTime(owner.meetingDetail.meeting.beginTime, "yyyy-MM-dd HH:mm:ss")
                    else TimeFormatter.parseTime("$dateText ${owner.meetingDetail.agenda[owner.agendaIndex - 1].timePoint}:00", "yyyy-MM-dd HH:mm:ss")

                    val ended = if (owner.agendaIndex == owner.meetingDetail.agenda.size - 1) TimeFormatter.parseTime(owner.meetingDetail.meeting.endTime, "yyyy-MM-dd HH:mm:ss")
                    else TimeFormatter.parseTime("$dateText ${owner.meetingDetail.agenda[owner.agendaIndex + 1].timePoint}:00", "yyyy-MM-dd HH:mm:ss")

                    TimePicker(context).show(started, ended, initialStamp) { _: TimePickerDialog, millis: Long ->
                        val time = TimeFormatter.formatTime(millis)
                        timeView.text = time
                    }
                }
            }

            // Runs whenever focus is gained, even when there is no context. Removing the focus
            // means a later tap is a new focus change and reopens the picker.
            timeView.clearFocus()
        }
    }
}
