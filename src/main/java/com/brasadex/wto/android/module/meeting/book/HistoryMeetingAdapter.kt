/*
 * Shows past meetings as rows of theme and begin time. Each row has a confirm button that hands
 * that row's meeting to the SelectCallback given at construction.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseListAdapter
import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.google.android.material.button.MaterialButton

class HistoryMeetingAdapter(val selectCallback: SelectCallback) : BaseListAdapter<HistoryMeetingResult, HistoryMeetingAdapter.HistoryMeetingViewHolder>() {

    class HistoryMeetingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.hmName)
        val timeText: TextView = itemView.findViewById(R.id.ivTime)
        val button: MaterialButton = itemView.findViewById(R.id.btnConfirm)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): HistoryMeetingViewHolder {
        val itemView = inflater.inflate(R.layout.item_history_meeting, container, false)
        return HistoryMeetingViewHolder(itemView)
    }

    override fun bindItem(viewHolder: HistoryMeetingViewHolder, item: HistoryMeetingResult) {
        viewHolder.nameText.text = item.meetingTheme
        viewHolder.timeText.text = item.beginTime
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled view reports the meeting it currently shows.
        viewHolder.button.setOnClickListener(HistoryItemClickListener(this, item))
    }

    /**
     * Receives the meeting whose row button was pressed, once for each click.
     */
    interface SelectCallback {
        fun onSelect(draft: HistoryMeetingResult)
    }
}
