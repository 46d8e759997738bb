/*
 * Binds invite messages into list_item_message_invite rows, the same layout the invite adapter
 * uses. Agree and refuse buttons show only while wtoMsg.status is empty, and a status label shows
 * for "1" or "2". Taps are reported to the InviteStatusActionListener kept in inviteEventListener,
 * which StatusAgreeClickListener and StatusRefuseClickListener read back from this adapter. No
 * item click callback is passed to the CallbackItemBinder base.
 */
package com.brasadex.wto.android.module.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.message.MsgListBean
import com.lorvilia.cyberframe.utils.TimeFormatter
import org.jetbrains.anko.textColor

class InviteStatusAdapter(val inviteEventListener: InviteStatusActionListener) :
        CallbackItemBinder<MsgListBean, InviteStatusAdapter.InviteStatusViewHolder>() {

    override fun bindItem(holder: InviteStatusViewHolder, item: MsgListBean) {
        holder.date.text = TimeFormatter.formatDate(item.wtoMsg.createTime)
        holder.content.setText(item.wtoMsg.content)

        // Buttons are only offered while the invite has no status yet
        when {
            (item.wtoMsg.status.length) > 0 -> {
                holder.refuseButton.visibility = View.GONE
                holder.agreeButton.visibility = View.GONE
            }
            else -> {
                holder.refuseButton.visibility = View.VISIBLE
                holder.agreeButton.visibility = View.VISIBLE
            }
        }

        when {
            // Status "1" and "2" show their fixed labels and anything else hides the label. For
            // example, "3" leaves neither the buttons nor the label visible.
            item.wtoMsg.status == "1" -> {
                holder.status.visibility = View.VISIBLE
                holder.status.text = "已同意"
            }
            item.wtoMsg.status == "2" -> {
                holder.status.visibility = View.VISIBLE
                holder.status.text = "已拒绝"
            }
            else -> holder.status.visibility = View.GONE
        }

        // The colour is chosen even when the label is hidden: colorPrimary only for "1", and
        // colorRed otherwise, including for an empty status.
        holder.status.textColor = holder.itemView.context.let {
            ContextCompat.getColor(it,
                if (item.wtoMsg.status == "1") R.color.colorPrimary else R.color.colorRed)
        }

        // Listeners are created anew on each bind and capture this holder and item, so a recycled
        // row does not report the item it showed before.
        holder.agreeButton.setOnClickListener(StatusRefuseClickListener(this, holder, item))
        holder.refuseButton.setOnClickListener(StatusAgreeClickListener(this, holder, item))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): InviteStatusViewHolder {
        return InviteStatusViewHolder(inflater.inflate(R.layout.list_item_message_invite, parent, false))
    }

    class InviteStatusViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val date: TextView = itemView.findViewById(R.id.tvDate)
        val content: TextView = itemView.findViewById(R.id.tvContent)
        val refuseButton: TextView = itemView.findViewById(R.id.btnRefuse)
        val agreeButton: TextView = itemView.findViewById(R.id.btnAgree)
        val status: TextView = itemView.findViewById(R.id.tvStatus)
    }

    /**
     * Both callbacks receive the row's holder as well as its item, which gives a handler the views
     * to update.
     */
    interface InviteStatusActionListener {
        fun onAgree(holder: InviteStatusViewHolder, item: MsgListBean)
        fun onRefuse(holder: InviteStatusViewHolder, item: MsgListBean)
    }

}
