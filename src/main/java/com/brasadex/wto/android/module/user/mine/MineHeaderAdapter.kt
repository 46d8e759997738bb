/*
 * Binds the profile header row of the Mine list, building its holder from item_mine_info and
 * filling it from a MineHeaderField. CallbackItemBinder calls createViewHolder to make a holder
 * and bindItem to fill it, and the click callback is passed through to it unchanged. Avatar, name,
 * phone, email and company are all set on every bind.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.MineHeaderField
import com.lorvilia.cyberframe.utils.image.ImageLoader

/**
 * 我的页面 头部
 */
class MineHeaderAdapter(itemClickCallback: ItemClickCallback<MineHeaderField>) :
    CallbackItemBinder<MineHeaderField, MineHeaderAdapter.HeaderViewHolder>(itemClickCallback) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
        val view = inflater.inflate(R.layout.item_mine_info, parent, false)
        return HeaderViewHolder(view)
    }

    override fun bindItem(holder: HeaderViewHolder, item: MineHeaderField) {
        // Avatar url comes from item.iconRes; the default header drawable is set as placeholder
        // and error.
        ImageLoader.load {
            url = item.iconRes
            view = holder.icon
            placeholderRes = R.drawable.ic_mine_default_header
            errorRes = R.drawable.ic_mine_default_header
            // CircleCrop crops the loaded avatar, placeholder and error images aside, into a
            // circle.
            transformation = CircleCrop()
        }
        holder.name.text = item.name
        // Phone and email go through format string resources, so the resource text supplies the
        // label around the raw value.
        holder.phone.text = holder.itemView.context.getString(R.string.string_mine_phone, item.phone)
        holder.email.text = holder.itemView.context.getString(R.string.string_mine_email, item.email)
        // Company is set as plain text with no label, unlike phone and email.
        holder.company.text = item.company
    }

    /**
     * Looks up all five views once when the holder is built, so bindItem only sets content; each
     * id must exist in item_mine_info, or assigning the missing view to its non-null field throws.
     */
    class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val name: TextView = itemView.findViewById(R.id.tvName)
        val phone: TextView = itemView.findViewById(R.id.tvPhone)
        val email: TextView = itemView.findViewById(R.id.tvEmail)
        val company: TextView = itemView.findViewById(R.id.tvCompany)
    }

}
