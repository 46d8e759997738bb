/*
 * A debounced listener for a MeetingListAdapter enter button: a single click passes the holder and
 * item bound at creation to enterClickCallback, and rapid repeat clicks are dropped.
 */
package com.brasadex.wto.android.module.meeting

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.bean.meeting.MeetingList

class MeetingItemClickListener2(
    private val adapter: MeetingListAdapter,
    private val holder: MeetingListAdapter.MeetingListViewHolder,
    private val item: MeetingList.MeetingListReslut,
    debounceInterval: Long
) : DebouncedClickListener(debounceInterval) {

    override fun onSingleClick(view: View) {
        adapter.enterClickCallback.onItemClick(holder, item) // 处理点击事件（加会）
    }

    override fun onRapidClick(view: View) {}
}
