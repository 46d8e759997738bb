/*
 * Replaces the contents of the fragment's items list with each new message list, then asks the
 * adapter to redraw every row.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.message.MsgListBean

internal class MsgListObserver(private val listFragment: MsgListFragment) : Observer<List<MsgListBean>> {
    override fun onChanged(msgList: List<MsgListBean>) {
        updateList(msgList)
    }

    private fun updateList(msgList: List<MsgListBean>) {
        // Clearing and refilling keeps the same list instance. The redraw call below comes after
        // the refill, so it shows only the new items.
        listFragment.items.clear()
        listFragment.items.addAll(msgList)
        listFragment.adapter.notifyDataSetChanged()
    }
}
