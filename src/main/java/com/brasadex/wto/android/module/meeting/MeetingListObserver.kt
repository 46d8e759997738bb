/*
 * Passes each loaded meeting list to the dialog fragment's handleResult, using the page number
 * taken from the first item.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

internal class MeetingListObserver(private val fragment: MeetingListDialogFragment) : Observer<List<MeetingListInfo>> {
    override fun onChanged(data: List<MeetingListInfo>) {
        showMeetingList(data)
    }

    private fun showMeetingList(data: List<MeetingListInfo>) {
        // An empty list has no item to read a page from, so it counts as page 1; items that carry
        // page 3 give handleResult(3, data).
        val currentPage = if (data.size > 0) data[0].page else 1
        fragment.run {
            handleResult(currentPage, data)
        }
    }
}
