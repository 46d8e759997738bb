/*
 * For each PresetFileBean update, replaces the file list with the update's members and redraws it.
 * It then scrolls meetingFileListView to the last row so the newest entry is in view.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel

class MemberListObserver2(
    private val fragment: BookMeetingFragment,
    private val listModel: ListModel
) : Observer<BookMeetingViewModel.PresetFileBean> {
    override fun onChanged(update: BookMeetingViewModel.PresetFileBean) {
        listModel.setItems(update.members)
        listModel.adapter.notifyDataSetChanged()
        // The target is the last index: with three items this scrolls to position 2.
        fragment.requireView().findViewById<RecyclerView>(R.id.meetingFileListView)
            .scrollToPosition(listModel.adapter.itemCount - 1)
        listModel.adapter.notifyDataSetChanged()
    }
}
