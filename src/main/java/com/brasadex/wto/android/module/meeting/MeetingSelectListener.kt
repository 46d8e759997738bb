/*
 * On a click, records the meeting id as the fragment's selection, then asks the begin view model
 * to load that meeting's detail.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingList

class MeetingSelectListener internal constructor(private val fragment: MeetingListFragment) :
    ItemClickCallback<MeetingList.MeetingListReslut> {
    override fun onItemClick(
        holder: RecyclerView.ViewHolder,
        item: MeetingList.MeetingListReslut
    ) {
        fragment.run {
            // The detail request that follows reads selectedMeetingId, not item.id, so this call
            // must come first.
            selectMeeting(item.id)
            meetingBeginViewModel.loadMeetingDetail(selectedMeetingId)
        }
    }
}
