/*
 * Opens NewMeetingDetailActivity for the clicked meeting's id, with false as its third argument,
 * but only while the list fragment has a context.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.module.meeting.detail.NewMeetingDetailActivity

class MeetingItemClickListener internal constructor(private val fragment: MeetingListFragment) :
    ItemClickCallback<MeetingList.MeetingListReslut> {
    override fun onItemClick(
        holder: RecyclerView.ViewHolder,
        item: MeetingList.MeetingListReslut
    ) {
        fragment.run {
            // A detached fragment has no context, so the click is dropped and no activity starts.
            context?.let { NewMeetingDetailActivity.start(it, item.id, false) }
        }
    }
}
