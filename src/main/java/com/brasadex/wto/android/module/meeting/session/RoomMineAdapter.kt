package com.brasadex.wto.android.module.meeting.session

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.im.SentMessageItem
import com.lorvilia.cyberframe.utils.TimeFormatter
import com.lorvilia.cyberframe.utils.image.ImageLoader

/**
 * Binds a SentMessageItem into item_room_mine: avatar, name, content, and a timestamp only for
 * selected items.
 */
class RoomMineAdapter : CallbackItemBinder<SentMessageItem, RoomMineAdapter.RoomMineViewHolder>() {

    override fun bindItem(holder: RoomMineViewHolder, item: SentMessageItem) {
        // The same user icon is shown while loading and when the avatar URL fails.
        ImageLoader.load {
            setUrl(item.message.avatar)
            setView(holder.icon)
            setPlaceholderRes(R.mipmap.ic_icon_user)
            setErrorRes(R.mipmap.ic_icon_user)
            setTransformation(CircleCrop())
        }
        holder.name.text = item.message.name
        // Both branches set visibility because holders are recycled. Otherwise a reused row could
        // keep a previous item's timestamp.
        if (item.selected) {
            holder.time.visibility = View.VISIBLE
            holder.time.text = TimeFormatter.format(item.message.time)
        } else {
            // GONE rather than INVISIBLE, so an unselected row takes no space for the time.
            holder.time.visibility = View.GONE
        }
        holder.content.text = item.message.content
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomMineViewHolder {
        return RoomMineViewHolder(inflater.inflate(R.layout.item_room_mine, parent, false))
    }

    /**
     * Views are looked up once per holder, not on every bind.
     */
    class RoomMineViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(R.id.tvName)
        private val timeView: TextView = itemView.findViewById(R.id.tvTime)
        private val contentView: TextView = itemView.findViewById(R.id.tvContent)
        private val iconView: ImageView = itemView.findViewById(R.id.ivIcon)

        val time: TextView
            get() = timeView

        val name: TextView
            get() = nameView

        val content: TextView
            get() = contentView

        val icon: ImageView
            get() = iconView

    }

}
