/*
 * Keeps the mutable item list backing a MultiTypeAdapter; each method changes that list in place,
 * then sends the matching RecyclerView notification so the view stays in step.
 */
package com.brasadex.wto.android.bean

import me.drakeet.multitype.MultiTypeAdapter

class ListModel {
    internal val items = arrayListOf<Any>()
    val adapter = MultiTypeAdapter(items)

    fun addItem(item: Any) {
        val size = items.size
        items.add(item)
        adapter.notifyItemInserted(size)
    }


    fun removeItem(item: Any) {
        // The index is read before removal so the notifications refer to the item's old slot, and
        // the items after it are rebound.
        val position = items.indexOf(item)
        items.remove(item)
        adapter.notifyItemRemoved(position)
        adapter.notifyItemRangeChanged(position, items.size - position)
    }

    fun setItems(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    fun setItemsWithAnimation(items: List<Any>) {
        val oldSize = this.items.size
        this.items.clear()
        this.items.addAll(items)
        val newSize = items.size
        // The shared prefix is marked changed, then the tail is inserted or removed: 3 old and 5
        // new items give changes at 0–2 and inserts at 3–4, while 5 old and 2 new give changes at
        // 0–1 and 3 removed from 2.
        adapter.notifyItemRangeChanged(0, minOf(oldSize, newSize))
        if (newSize > oldSize) {
            adapter.notifyItemRangeInserted(oldSize, newSize - oldSize)
        } else if (oldSize > newSize) {
            adapter.notifyItemRangeRemoved(newSize, oldSize - newSize)
        }
    }

}
