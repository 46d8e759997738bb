/*
 * Binds HomeMsgItem entries into home message rows, each with a resource icon, a title, content,
 * an unread badge and a formatted time. onCreateViewHolder inflates list_item_home_message2 and
 * the holder caches its views. bindItem fills those views on each bind, and clicks go to the
 * callback handed to the CallbackItemBinder base.
 */
package com.brasadex.wto.android.module.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.HomeMsgItem
import com.lorvilia.cyberframe.utils.TimeFormatter
import com.lorvilia.cyberframe.utils.image.loadResource

class HomeMessageAdapter(itemClickCallback: ItemClickCallback<HomeMsgItem>) :
        CallbackItemBinder<HomeMsgItem, HomeMessageAdapter.HomeViewHolder>(itemClickCallback) {

    override fun bindItem(holder: HomeViewHolder, item: HomeMsgItem) {
        holder.icon.loadResource(item.iconRes)
        holder.title.text = item.title
        holder.content.text = item.content
        // A count of zero hides the badge with INVISIBLE, which keeps its layout space so the row
        // does not shift. The else branch must set VISIBLE again because a recycled holder may
        // arrive with the badge hidden.
        if (item.unRead == 0) {
            holder.count.visibility = View.INVISIBLE
        } else {
            holder.count.visibility = View.VISIBLE
            // Counts above 99 are capped: 150 shows "99+" while 99 shows "99".
            holder.count.text = if (item.unRead > 99) "99+" else item.unRead.toString()
        }
        // This time goes through TimeFormatter.formatTime, whereas the message list rows use
        // formatDate on createTime.
        holder.date.text = TimeFormatter.formatTime(item.time)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            HomeViewHolder {
        return HomeViewHolder(inflater.inflate(R.layout.list_item_home_message2, parent, false))
    }

    class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val content: TextView = itemView.findViewById(R.id.tvContent)
        val count: TextView = itemView.findViewById(R.id.tvCount)
        val date: TextView = itemView.findViewById(R.id.tvDate)
    }

}
