/*
 * Replaces the contents of the fragment's messages list with each new list the observed data
 * emits, then asks the adapter to redraw every row.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.message.HomeMsgItem

internal class HomeMsgListObserver(private val homeFragment: MessageFragment) : Observer<List<HomeMsgItem>> {
    override fun onChanged(list: List<HomeMsgItem>) {
        updateList(list)
    }

    private fun updateList(list: List<HomeMsgItem>) {
        // Clearing and refilling keeps the same list instance instead of assigning a new one.
        homeFragment.messages.clear()
        homeFragment.messages.addAll(list)
        // Runs after the list is refilled, so the redraw sees only the new items.
        homeFragment.adapter.notifyDataSetChanged()
    }
}
