/*
 * Whenever meeting detail is delivered, tells the begin view model to join the current meeting;
 * the delivered value is never read.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

internal class MeetingDetailObserver(private val fragment: MeetingListFragment) : Observer<MeetingDetailResult> {
    override fun onChanged(detailResult: MeetingDetailResult?) {
        fragment.meetingBeginViewModel.joinCurrentMeeting()
    }
}
