/*
 * Item click handler for the main meeting list that opens NewMeetingDetailActivity for the clicked
 * meeting's message id, with false as the third argument.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import com.brasadex.wto.android.module.meeting.detail.NewMeetingDetailActivity

class MeetingDetailClickListener(private val fragment: MeetingListMainFragment) : ItemClickCallback<MeetingListInfo> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingListInfo) {
        // Does nothing once the fragment is detached and has no context.
        fragment.context?.let {
            NewMeetingDetailActivity.start(it,item.message.id,false)
        }
    }

}
