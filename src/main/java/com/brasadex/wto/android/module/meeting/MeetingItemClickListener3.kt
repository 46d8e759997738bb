/*
 * When an experience row is clicked, this starts a join by requesting a token with that item's
 * meeting room number and password; enableLoading keeps its default of false, so failures go to
 * errorLiveData.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.ListModel

class MeetingItemClickListener3(private val fragment: MeetingFragment, private val model: ListModel) :
    ItemClickCallback<ExperienceData> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: ExperienceData) {
        fragment.joinMeetingViewModel.getMeetingToken(
            item.meeting.meetingRoomNo,
            item.meeting.meetingPassword
        )
    }

}
