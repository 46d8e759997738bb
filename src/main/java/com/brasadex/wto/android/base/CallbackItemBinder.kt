/*
 * Base MultiType binder: a subclass fills the view in bindItem, and click and long-click listeners
 * are then attached when their callbacks are given. Each bind creates new listener objects that
 * hold the current holder and item, so a recycled view reports the item it was last bound to. The
 * click listener gets an 800 ms interval.
 */
package com.brasadex.wto.android.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.ItemLongClickCallback
import me.drakeet.multitype.ItemViewBinder

/**
 * 带点击反馈的 Item 绑定
 */
abstract class CallbackItemBinder<T, VH : RecyclerView.ViewHolder>(
    val clickCallback: ItemClickCallback<T>? = null,
    val longClickCallback: ItemLongClickCallback<T>? = null
) : ItemViewBinder<T, VH>() {

    override fun onBindViewHolder(holder: VH, item: T) {
        bindItem(holder, item)

        if (clickCallback != null) {
            holder.itemView.setOnClickListener(ItemClickListener(this, holder, item, 800L))
        }
        if (longClickCallback != null) {
            holder.itemView.setOnLongClickListener(
                ItemLongClickListener(this, holder, item)
            )
        }
    }

    abstract fun bindItem(holder: VH, item: T)

    /** Subclasses build their holder under either name: createViewHolder or onCreateViewHolder. */
    open fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        throw UnsupportedOperationException("${javaClass.name} builds no view holder")

    /**
     * Forwards to createViewHolder, which throws unless a subclass overrides one of the two.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        createViewHolder(inflater, parent)
}
