/*
 * Binds MeetingListInfo items into rows inflated from item_meeting_history_flag, writing each
 * item's data field into the row's date text. The view holder finds the date view once when it is
 * created, so bindItem only has to assign text on each rebind.
 */
package com.brasadex.wto.android.module.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingListInfo

class MeetingListAdapter2 : CallbackItemBinder<MeetingListInfo, MeetingListAdapter2.MeetingListViewHolder>() {

    override fun bindItem(holder: MeetingListViewHolder, item: MeetingListInfo) {
        holder.dateView.text = item.data
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MeetingListViewHolder {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return MeetingListViewHolder(inflater.inflate(R.layout.item_meeting_history_flag, parent, false))
    }


    class MeetingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The lookup is done once per holder rather than on every bind.
         */
        val dateView: TextView = itemView.findViewById(R.id.tvDate)
    }
}
