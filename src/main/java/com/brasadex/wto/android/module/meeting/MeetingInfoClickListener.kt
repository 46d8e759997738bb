/*
 * A debounced listener for a MeetingInfoAdapter enter button: a single click hands the bound
 * holder and item to the adapter's enterClickCallback, and rapid repeat clicks do nothing.
 */
package com.brasadex.wto.android.module.meeting

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

class MeetingInfoClickListener(
    private val adapter: MeetingInfoAdapter,
    private val holder: MeetingInfoAdapter.MeetingInfoViewHolder,
    private val info: MeetingListInfo,
    debounceInterval: Long
) : DebouncedClickListener(debounceInterval) {

    override fun onSingleClick(view: View) {
        adapter.enterClickCallback.onItemClick(holder, info)   //  处理单击事件 （加会）
    }

    override fun onRapidClick(view: View) {
    }
}
