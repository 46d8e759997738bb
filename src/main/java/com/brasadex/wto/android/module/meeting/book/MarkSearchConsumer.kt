/*
 * On each event, whatever its value, reads the current text of the etMark field and passes it to
 * addMeeting on the activity's view model.
 */
package com.brasadex.wto.android.module.meeting.book

import android.widget.EditText
import com.brasadex.wto.android.R
import io.reactivex.functions.Consumer

internal class MarkSearchConsumer(
    private val activity: BookMeetingActivity
) : Consumer<Any> {
    override fun accept(p0: Any) {
        val etMark: EditText = activity.findViewById<EditText>(R.id.etMark)
        val markText = etMark.text.toString()
        activity.meetingViewModel.addMeeting(markText, "", null)
    }

}
