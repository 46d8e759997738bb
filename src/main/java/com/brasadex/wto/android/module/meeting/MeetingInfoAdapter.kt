/*
 * Binds MeetingListInfo items into RecyclerView rows through the CallbackItemBinder base, which
 * holds the row click callback. Each bind fills the texts from item.message, then picks one state:
 * an enter button for a running local meeting, a status label for any other local meeting, or a
 * remote-meeting label. Enter clicks go through a MeetingInfoClickListener made on each bind and
 * reach enterClickCallback.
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
import com.brasadex.wto.android.bean.meeting.MeetingListInfo
import org.jetbrains.anko.textColor

class MeetingInfoAdapter(itemClickCallback: ItemClickCallback<MeetingListInfo>, val enterClickCallback: ItemClickCallback<MeetingListInfo>) :
    CallbackItemBinder<MeetingListInfo, MeetingInfoAdapter.MeetingInfoViewHolder>(itemClickCallback) {
    class MeetingInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val themeView: TextView = itemView.findViewById(R.id.tvTheme)
        val startTimeView: TextView = itemView.findViewById(R.id.tvStarTime)
        val endTimeView: TextView = itemView.findViewById(R.id.tvEndTime);
        val enterButton: Button = itemView.findViewById(R.id.btnEnter)
        val finishView: TextView = itemView.findViewById(R.id.tvFinish)
        val placeView: TextView = itemView.findViewById(R.id.tvPlace);
    }

    override fun bindItem(holder: MeetingInfoViewHolder, item: MeetingListInfo) {
        holder.themeView.text = item.message.meetingTheme
        holder.startTimeView.text = item.message.beginTime
        holder.endTimeView.text = item.message.endTime
        // The panel title is appended directly after the vo_panel string, with no separator.
        holder.placeView.text = AppContext.get().getString(R.string.vo_panel) + item.message.panelTitle
        if (item.message.meetingType == "1") { // 本地会议
            if (item.message.status == "1") { // 会议正在进行
                // Both views are set on every path because holders are recycled and would
                // otherwise keep the last item's visibility.
                holder.enterButton.visibility = View.VISIBLE
                holder.finishView.visibility = View.GONE
            } else {
                holder.enterButton.visibility = View.GONE
                holder.finishView.visibility = View.VISIBLE
                // Statuses "0" and "4" get their own strings, and every other non-running status,
                // unknown ones included, shows the ended string.
                holder.finishView.text = holder.itemView.context.getString(
                    when (item.message.status) {
                        "0" -> R.string.vo_meeting_not_start
                        "4" -> R.string.vo_meeting_change_img
                        else -> R.string.vo_meeting_end
                    }
                )
                // Only status "0" gets color_11c2ba, while "4" and ended meetings share
                // color_ff410e.
                holder.finishView.textColor = ContextCompat.getColor(
                    holder.itemView.context,
                    if (item.message.status == "0") R.color.color_11c2ba else R.color.color_ff410e
                )
            }
        } else { // 远程会议
            holder.enterButton.visibility = View.GONE
            holder.finishView.visibility = View.VISIBLE
            holder.finishView.text = AppContext.get().getString(R.string.vo_remote_meeting)
            holder.finishView.textColor = ContextCompat.getColor(holder.itemView.context, R.color.color_ff410e)
        }
        // The listener is re-attached on each bind so a recycled button reports the item now
        // shown, and it is set even while the button is hidden.
        holder.enterButton.setOnClickListener(MeetingInfoClickListener(this, holder, item, 800L))
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MeetingInfoViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to parent itself.
        val view = inflater.inflate(
            R.layout.vo_item_meeting_main_list, parent, false
        )
        return MeetingInfoViewHolder(view)
    }

}
