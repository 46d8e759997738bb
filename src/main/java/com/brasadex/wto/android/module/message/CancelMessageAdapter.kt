/*
 * Binds MsgListBean items into meeting-cancel rows for a RecyclerView through the
 * CallbackItemBinder base, which receives the click callback. onCreateViewHolder inflates
 * list_item_meeting_cancel, and the holder looks up its three text views once. bindItem then
 * copies message fields into those views on every bind.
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

class CancelMessageAdapter(itemClickCallback: ItemClickCallback<MsgListBean>) :
        CallbackItemBinder<MsgListBean, CancelMessageAdapter.CancelViewHolder>(itemClickCallback) {

    override fun bindItem(holder: CancelViewHolder, item: MsgListBean) {
        // The date view shows wtoMsg.time as it is, with no TimeFormatter call, unlike the delete,
        // invite and reply rows that format createTime.
        holder.date.text = item.wtoMsg.time
        holder.subTitle.text = item.wtoMsg.subTitle
        holder.content.text = item.wtoMsg.content
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            CancelViewHolder {
        val view = inflater.inflate(R.layout.list_item_meeting_cancel, parent, false)
        return CancelViewHolder(view)
    }

    /**
     * Caches the three views at creation so each bind writes to them without another findViewById.
     */
    class CancelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val subTitle: TextView = itemView.findViewById(R.id.tvSubTitle)
        val content: TextView = itemView.findViewById(R.id.tvContent)
    }

}
