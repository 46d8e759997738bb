/*
 * A MultiType item binder that turns the library's onBindViewHolder call into bindItem, leaving
 * holder creation to subclasses.
 */
package com.brasadex.wto.android.base

import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder

/**
 * Item binder of the plain lists: a subclass builds its holder and binds each item in bindItem.
 */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> : ItemViewBinder<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T) {
        bindItem(holder, item)
    }

    abstract fun bindItem(viewHolder: VH, item: T)
}
