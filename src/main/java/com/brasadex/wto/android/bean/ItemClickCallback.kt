/*
 * Callback for a tap on a list row, receiving its view holder and bound item.
 */
package com.brasadex.wto.android.bean

import androidx.recyclerview.widget.RecyclerView

interface ItemClickCallback<T> {
    fun onItemClick(viewHolder: RecyclerView.ViewHolder, item: T)
}
