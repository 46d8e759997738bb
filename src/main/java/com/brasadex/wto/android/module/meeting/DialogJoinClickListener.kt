/*
 * Click callback that asks the dialog fragment's meeting view model to join the clicked meeting,
 * passing the id, room number and password from the item's message.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

class DialogJoinClickListener internal constructor(private val fragment: MeetingListDialogFragment) :
    ItemClickCallback<MeetingListInfo> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingListInfo) {
        // A fragment without a context (not attached) ignores the click, so no join is requested.
        fragment.context ?: return
        fragment.run {
            meetingViewModel.joinMeeting(
                item.message.id, item.message.meetingRoomNo, item.message.meetingPassword
            )
        }
    }
}
