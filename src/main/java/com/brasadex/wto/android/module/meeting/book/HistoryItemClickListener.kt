/*
 * Forwards a click on a history row's button to the adapter's select callback, passing the meeting
 * that row was bound to.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult

internal class HistoryItemClickListener(
    private val adapter: HistoryMeetingAdapter,
    private val result: HistoryMeetingResult
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.selectCallback.onSelect(result)
    }
}
