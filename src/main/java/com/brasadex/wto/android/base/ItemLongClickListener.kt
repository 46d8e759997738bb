/*
 * Passes a long press to the binder's long-click callback and always returns true, which marks the
 * event consumed even when the callback is null.
 */
package com.brasadex.wto.android.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ItemLongClickListener<T, VH : RecyclerView.ViewHolder>(
    private val binder: CallbackItemBinder<T, VH>,
    private val holder: VH,
    private val item: T
) : View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        binder.longClickCallback?.onItemLongClick(holder, item)
        return true
    }

}
