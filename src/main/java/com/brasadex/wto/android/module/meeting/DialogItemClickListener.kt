/*
 * Click callback for MeetingListInfo rows in the meeting list dialog; it reads the fragment's
 * context first and returns at once when the fragment has none.
 */
package com.brasadex.wto.android.module.meeting

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

class DialogItemClickListener internal constructor(private val fragment: MeetingListDialogFragment) :
    ItemClickCallback<MeetingListInfo> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingListInfo) {
        fragment.context ?: return
    }
}
