/*
 * Binds message list beans to rows of the message list layout, and the callback handed to the base
 * binder handles taps. Each row shows the meeting time, the message title, the meeting content,
 * and the first character of the title as a badge.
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

class MsgListAdapter(itemClickCallback: ItemClickCallback<MsgListBean>) : CallbackItemBinder<MsgListBean, MsgListAdapter.MsgViewHolder>(itemClickCallback) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MsgViewHolder {
        return MsgViewHolder(inflater.inflate(R.layout.wto_item_msg_list, parent, false))
    }

    override fun bindItem(holder: MsgViewHolder, item: MsgListBean) {
        holder.dateView.text = item.wtoMsg.meetingTime
        holder.subTitleView.text = item.wtoMsg.msgTitle
        holder.contentView.text = item.wtoMsg.meetingContent
        // For a title of "Review", tvTitle shows "R" while tvSubTitle shows the whole word.
        holder.titleView.text = item.wtoMsg.msgTitle[0].toString()
    }

    /**
     * Looks up the four text views once per row, so binding only has to set their text.
     */
    class MsgViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateView = itemView.findViewById<TextView>(R.id.tvDate)
        val subTitleView = itemView.findViewById<TextView>(R.id.tvSubTitle)
        val contentView = itemView.findViewById<TextView>(R.id.tvContent)
        val titleView = itemView.findViewById<TextView>(R.id.tvTitle)

    }
}
