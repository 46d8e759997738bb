/*
 * Binds MsgListBean items into meeting-delete rows for a RecyclerView and passes the click
 * callback to the CallbackItemBinder base. The holder looks up its five text views once, when
 * onCreateViewHolder inflates list_item_meeting_delete. bindItem overwrites every one of those
 * views on each bind, so a recycled row keeps no text from its previous item.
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

class DeleteMessageAdapter(itemClickCallback: ItemClickCallback<MsgListBean>) :
        CallbackItemBinder<MsgListBean, DeleteMessageAdapter.DeleteViewHolder>(itemClickCallback) {

    override fun bindItem(holder: DeleteViewHolder, item: MsgListBean) {
        // The header date comes from createTime through TimeFormatter.formatDate, while the time
        // field below shows wtoMsg.time unformatted.
        holder.date.text = TimeFormatter.formatDate(item.wtoMsg.createTime)
        holder.subTitle.text = item.wtoMsg.subTitle
        holder.theme.text = item.wtoMsg.theme
        holder.time.text = item.wtoMsg.time
        holder.locate.text = item.wtoMsg.location
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DeleteViewHolder {
        val view = inflater.inflate(R.layout.list_item_meeting_delete, parent, false)
        return DeleteViewHolder(view)
    }

    class DeleteViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val theme: TextView = itemView.findViewById(R.id.tvTheme)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val locate: TextView = itemView.findViewById(R.id.tvLocate)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
    }

}
