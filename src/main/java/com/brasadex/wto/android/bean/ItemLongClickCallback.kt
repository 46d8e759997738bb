/*
 * Callback for a long press on a list row, receiving its view holder and item.
 */
package com.brasadex.wto.android.bean

import androidx.recyclerview.widget.RecyclerView

interface ItemLongClickCallback<T> {
    fun onItemLongClick(viewHolder: RecyclerView.ViewHolder, item: T)
}
