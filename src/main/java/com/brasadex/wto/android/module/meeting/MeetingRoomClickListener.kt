/*
 * Room click handler for the main meeting list that records the meeting id as the fragment's
 * keyword, then asks MeetingBeginViewModel to join with the room number and password.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

/*开始会议*/
class MeetingRoomClickListener(private val fragment: MeetingListMainFragment) : ItemClickCallback<MeetingListInfo> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingListInfo) {
        fragment.context?.let {
            fragment.setKeyword(item.message.id)
            fragment.meetingBeginViewModel.joinMeeting(
                item.message.meetingRoomNo,
                item.message.meetingPassword
            )
        }
    }
}
