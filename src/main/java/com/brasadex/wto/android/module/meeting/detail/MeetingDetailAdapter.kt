/*
 * Binds MeetingDetailInfo.Info entries to rows inflated from item_meeting_detail_info, and each
 * ViewHolder looks up its four child views once. Only rows whose type is 8 or 10 are clickable.
 * Their clicks go through HolderClickListener back to the callback given to the constructor.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.lorvilia.cyberframe.utils.image.loadResource

class MeetingDetailAdapter(
    internal val onItemClickCallback: ItemClickCallback<MeetingDetailInfo.Info>
) : CallbackItemBinder<MeetingDetailInfo.Info, MeetingDetailAdapter.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_meeting_detail_info, parent, false))
    }

    override fun bindItem(holder: ViewHolder, item: MeetingDetailInfo.Info) {
        holder.icon.loadResource(item.icon)
        // Both branches set the chevron and the listener because holders are recycled. For
        // example, a type 3 row reusing a holder last bound to a type 8 row would otherwise keep
        // that row's chevron and click handler.
        if (item.type == 8 || item.type == 10) {
            holder.chevron.visibility = View.VISIBLE
            holder.itemView.setOnClickListener(HolderClickListener(this, holder, item))
        } else {
            holder.chevron.visibility = View.GONE
            holder.itemView.setOnClickListener(null)
        }
        // item.title is a string resource id, resolved through the row's own context.
        holder.title.text = holder.itemView.context.getString(item.title)
        holder.detail.text = item.info
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val detail: TextView = itemView.findViewById(R.id.tvDetail)
        val chevron: ImageView = itemView.findViewById(R.id.ivChevron)
    }
}
