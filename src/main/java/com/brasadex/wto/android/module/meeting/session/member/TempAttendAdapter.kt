/*
 * Shows the temporary attendees of a meeting's attendee list as rows that contain only a name.
 * createViewHolder inflates item_member_temp and looks up the name TextView once per holder.
 * bindItem then writes each item's name into that cached view.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingAttendList

class TempAttendAdapter : CallbackItemBinder<MeetingAttendList.TempAttend, TempAttendAdapter.TempAttendHolder>() {

    override fun bindItem(holder: TempAttendHolder, item: MeetingAttendList.TempAttend) {
        holder.nameView.text = item.name
    }

    /**
     * Passing false for attachToRoot means the parent supplies only the layout params, and the
     * RecyclerView attaches the row itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TempAttendHolder = TempAttendHolder(inflater.inflate(R.layout.item_member_temp, parent, false))

    class TempAttendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
    }
}
