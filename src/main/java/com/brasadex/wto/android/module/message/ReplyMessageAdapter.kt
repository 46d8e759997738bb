/*
 * Binds MsgListBean items into reply rows inflated from list_item_message_reply. Each row shows a
 * formatted createTime as the date and wtoMsg.content in the title view.
 */
package com.brasadex.wto.android.module.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.MsgListBean
import com.lorvilia.cyberframe.utils.TimeFormatter

// The click callback is accepted but not handed to the base binder.
class ReplyMessageAdapter(itemClickCallback: ItemClickCallback<MsgListBean>) :
        CallbackItemBinder<MsgListBean, ReplyMessageAdapter.ReplyViewHolder>() {

    override fun bindItem(holder: ReplyViewHolder, item: MsgListBean) {
        holder.date.text = TimeFormatter.formatDate(item.wtoMsg.createTime)
        // The message content goes into the title view. bindItem writes only these two fields on
        // each bind.
        holder.title.text = item.wtoMsg.content
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            ReplyViewHolder {
        val view = inflater.inflate(R.layout.list_item_message_reply, parent, false)
        return ReplyViewHolder(view)
    }

    /**
     * Holds the looked-up views so that bindItem avoids a findViewById call on every bind.
     */
    class ReplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        private val content: TextView = itemView.findViewById(R.id.tvContent)
    }

}
