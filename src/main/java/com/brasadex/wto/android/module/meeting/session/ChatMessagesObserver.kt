/*
 * Appends each emitted message batch to the fragment's list, notifies the inserted range and
 * scrolls to the newest item.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.im.MessageItem

internal class ChatMessagesObserver<T>(private val fragment: ChatFragment) : Observer<List<out MessageItem>> {
    override fun onChanged(messages: List<MessageItem>) {
        val lastPos = fragment.messages.size
        fragment.messages.addAll(messages)
        // With 5 existing and 3 new messages this notifies range (5, 3) and scrolls to position 7.
        fragment.adapter.notifyItemRangeInserted(lastPos, fragment.messages.size - lastPos)
        fragment.requireView().findViewById<RecyclerView>(R.id.rvChats)
            .scrollToPosition(fragment.messages.size - 1)
    }
}
