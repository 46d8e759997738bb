/*
 * Click listener for one bound item that passes clicks handled by onSingleClick to the binder's
 * click callback with the holder and item. Clicks routed to onRapidClick are dropped.
 */
package com.brasadex.wto.android.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.DebouncedClickListener

internal class ItemClickListener<T, VH : RecyclerView.ViewHolder>(
    private val binder: CallbackItemBinder<T, VH>,
    private val holder: VH,
    private val item: T,
    debounceInterval: Long
) : DebouncedClickListener(debounceInterval) {

    override fun onSingleClick(v: View) {
        binder.clickCallback?.onItemClick(holder, item)
    }

    override fun onRapidClick(v: View) {
        /* no op */
    }

}
