/*
 * Applies each new meeting detail to the screen: its info list goes into the list model, and its
 * remark goes into the tvMark text.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo

class MeetingDetailObserver(
    private val activity: MeetingDetailActivity,
    private val model: ListModel
) : Observer<MeetingDetailInfo> {

    override fun onChanged(t: MeetingDetailInfo) {
        model.setItems(t.info)
        activity.findViewById<TextView>(R.id.tvMark).apply {
            // A null content is replaced with a fixed placeholder string, so the label always
            // shows some text after the prefix.
            val remark = t.meeting.content ?: "无"
            text = "附言：$remark"
        }
    }

}
