/*
 * Passes each loaded MeetingList, together with its own list, to the fragment's updateMeetingList.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingList

internal class MeetingListDataObserver(private val fragment: MeetingListFragment) :
    Observer<MeetingList> {
    override fun onChanged(result: MeetingList) =
        fragment.updateMeetingList(result, result.list)
}
