/*
 * Binds the plain icon-and-title rows of the Mine list from MineNormalField items, inflating
 * item_mine_normal for each new holder. It has the same shape as the header binder:
 * createViewHolder builds the holder, bindItem sets the icon and title, and taps go through the
 * callback handed to CallbackItemBinder.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.MineNormalField
import com.lorvilia.cyberframe.utils.image.loadResource

/**
 * 我的页面 普通项
 */
class MineNormalAdapter(itemClickCallback: ItemClickCallback<MineNormalField>) :
    CallbackItemBinder<MineNormalField, MineNormalAdapter.NormalViewHolder>(itemClickCallback) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): NormalViewHolder {
        val view = inflater.inflate(R.layout.item_mine_normal, parent, false)
        return NormalViewHolder(view)
    }

    override fun bindItem(holder: NormalViewHolder, item: MineNormalField) {
        // The icon is a local drawable resource id loaded through the loadResource extension, not
        // a url.
        holder.icon.loadResource(item.iconResId)
        holder.title.text = item.title
    }

    /**
     * Caches the icon and title views so rebinding a recycled row skips new lookups.
     */
    class NormalViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
    }

}
