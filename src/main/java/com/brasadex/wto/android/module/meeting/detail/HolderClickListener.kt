/*
 * Forwards a click on a meeting detail row to the adapter's onItemClickCallback, passing along the
 * bound holder and item.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo

internal class HolderClickListener(
    private val adapter: MeetingDetailAdapter,
    private val holder: MeetingDetailAdapter.ViewHolder,
    private val item: MeetingDetailInfo.Info
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClickCallback.onItemClick(holder, item)
    }
}
