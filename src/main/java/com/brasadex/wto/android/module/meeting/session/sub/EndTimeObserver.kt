/*
 * Observes meeting details and gives the fragment the meeting's end time as epoch milliseconds,
 * parsed in the device's default time zone.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import java.text.SimpleDateFormat

class EndTimeObserver(val fragment: WhiteboardFragment2) : Observer<MeetingDetailInfo> {

    override fun onChanged(t: MeetingDetailInfo) {
        try {
            val endTime = t.meeting.endTime.toString()
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // Text that does not match the pattern throws, the catch prints the trace, and
            // setEndTime is skipped.
            val date = simpleDateFormat.parse(endTime)
            fragment.setEndTime(date.time)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
