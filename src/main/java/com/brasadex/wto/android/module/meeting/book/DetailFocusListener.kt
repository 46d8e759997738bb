/*
 * Turns focus gained on a detail row's input into an onDetailClick on the adapter's listener,
 * skipping type 1 rows, whose text is typed in directly instead.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.module.meeting.book.MeetingDetailAdapter.MeetingDetailViewHolder

class DetailFocusListener(
    private val adapter: MeetingDetailAdapter,
    private val detail: MeetingDetail,
    private val holder: MeetingDetailViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && detail.type != 1) {
            adapter.onInputClickListener.onDetailClick(holder, detail)
        }
    }
}
