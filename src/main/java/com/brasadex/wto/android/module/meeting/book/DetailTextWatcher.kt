/*
 * Reports each finished edit of a detail row's input, as a String, to the adapter's listener via
 * onDetailTextChanged; the adapter attaches a fresh instance on every binding.
 */
package com.brasadex.wto.android.module.meeting.book

import android.text.Editable
import android.text.TextWatcher
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.brasadex.wto.android.module.meeting.book.MeetingDetailAdapter.MeetingDetailViewHolder

class DetailTextWatcher(
    private val adapter: MeetingDetailAdapter,
    private val detail: MeetingDetail,
    private val holder: MeetingDetailViewHolder
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        s?.let {
            // Other row types are skipped; their input uses TYPE_NULL and the adapter fills it.
            if (detail.type == 1) {
                adapter.onInputClickListener.onDetailTextChanged(holder, detail, it.toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
