/*
 * Binds MeetingList.MeetingListReslut items into vo_item_meeting_list rows through the
 * CallbackItemBinder base, which holds the row click callback. A row shows the theme and the begin
 * time only, then one state: an enter button for a running non-remote meeting, a status label for
 * any other non-remote meeting, or a remote-meeting label. The audit button is hidden in every
 * state.
 */
package com.brasadex.wto.android.module.meeting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.AppContext
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingList
import org.jetbrains.anko.textColor

class MeetingListAdapter(itemClickCallback: ItemClickCallback<MeetingList.MeetingListReslut>, val enterClickCallback: ItemClickCallback<MeetingList.MeetingListReslut>) :
    CallbackItemBinder<MeetingList.MeetingListReslut, MeetingListAdapter.MeetingListViewHolder>(itemClickCallback) {
    class MeetingListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val themeView: TextView = itemView.findViewById(R.id.tvTheme)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val enterButton: Button = itemView.findViewById(R.id.btnEnter)
        val auditButton: Button = itemView.findViewById(R.id.btnAudit)
        val finishView: TextView = itemView.findViewById(R.id.tvFinish)
    }

    override fun bindItem(holder: MeetingListViewHolder, item: MeetingList.MeetingListReslut) {
        holder.themeView.text = item.meetingTheme
        holder.timeView.text = item.beginTime
        if (item.meetingType == "1") { // 非远程会议
            if (item.status == "1") { // 会议正在进行
                holder.enterButton.visibility = View.VISIBLE
                // Every path sets all three views, since a recycled holder would otherwise keep
                // the previous item's visibility.
                holder.auditButton.visibility = View.GONE
                holder.finishView.visibility = View.GONE
            } else {
                holder.enterButton.visibility = View.GONE
                holder.auditButton.visibility = View.GONE
                holder.finishView.visibility = View.VISIBLE
                // Statuses "0" and "4" have their own strings, and any other status, unknown ones
                // too, falls to the ended string.
                holder.finishView.text = holder.itemView.context.getString(
                    when (item.status) {
                        "0" -> R.string.vo_meeting_not_start
                        "4" -> R.string.vo_meeting_change_img
                        else -> R.string.vo_meeting_end
                    }
                )
                // Only "0" is drawn in color_11c2ba, so a status such as "2" shows the ended text
                // in color_ff410e.
                holder.finishView.textColor = ContextCompat.getColor(
                    holder.itemView.context,
                    if (item.status == "0") R.color.color_11c2ba else R.color.color_ff410e
                )
            }
        } else { // 远程会议
            holder.enterButton.visibility = View.GONE
            holder.auditButton.visibility = View.GONE
            holder.finishView.visibility = View.VISIBLE
            holder.finishView.text = AppContext.get().getString(R.string.vo_remote_meeting)
            holder.finishView.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_ff410e)
        }
        // A new MeetingItemClickListener2 on each bind ties clicks to the item now in this row,
        // and it is attached even while the button is hidden.
        holder.enterButton.setOnClickListener(MeetingItemClickListener2(this@MeetingListAdapter, holder, item, 800L))
        // The audit button gets a listener that does nothing, which replaces whatever listener it
        // had before.
        holder.auditButton.setOnClickListener(EmptyClickListener(800L))
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row to parent itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MeetingListViewHolder =
        MeetingListViewHolder(inflater.inflate(R.layout.vo_item_meeting_list, parent, false))
}
