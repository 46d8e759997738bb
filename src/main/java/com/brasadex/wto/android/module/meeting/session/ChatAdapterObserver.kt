/*
 * Keeps the chat's empty view in step with the adapter, showing it only while the adapter has no
 * items.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.WtoEmptyView

class ChatAdapterObserver(private val fragment: ChatFragment) :
    RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        super.onChanged()
        if (fragment.adapter.itemCount != 0) {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.emptyView).visibility = View.GONE
        } else {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.emptyView).visibility =
                View.VISIBLE
        }
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // Inserts from ChatMessagesObserver notify only a range, so they are routed to onChanged,
        // which hides the empty view once the first batch lands.
        onChanged()
    }
}
