/*
 * Observer that switches between an empty-state view and the history meeting list whenever the
 * observed list changes. An empty list shows the empty view with a fixed message. A non-empty list
 * hides that view, hands the items to listModel and redraws the whole adapter.
 */
package com.brasadex.wto.android.dialog

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.widget.WtoEmptyView

class MeetingListObserver(
    private val emptyView: WtoEmptyView?,
    private val recyclerView: RecyclerView?,
    private val listModel: ListModel
): Observer<List<HistoryMeetingResult>> {

    @Override
    override fun onChanged(value: List<HistoryMeetingResult>) {
        showItems(value)
    }

    private fun showItems(list: List<HistoryMeetingResult>) {
        // On an empty list, listModel keeps its previous items; only the visibility of the two
        // views changes.
        if (list.isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            // Checked separately so that the message string is fetched and set only when an empty
            // view exists.
            if (emptyView != null) {
                val text = WTOLib.application.getString(R.string.empty_no_history_meeting)
                emptyView.setMessage(text)
            }
        } else {
            emptyView?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            // Items are stored before notifyDataSetChanged so that the adapter redraws with the
            // new list.
            listModel.setItems(list)
            listModel.adapter.notifyDataSetChanged()
        }
    }
}
