/*
 * Adapter observer that shows the empty view and hides the list when the adapter has no items, and
 * does the reverse otherwise. Full notifications and range-change notifications both run the
 * check. onChanged looks up both views through the owner's findViewById, which calls requireView,
 * so notifications must arrive while the fragment's view exists.
 */
package com.brasadex.wto.android.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.widget.WtoEmptyView

/**
 * 列表空界面监听
 */
class EmptyStateObserver(private val owner: BaseListFragment) : RecyclerView.AdapterDataObserver() {

    override fun onChanged() {
        super.onChanged()

        if (owner.adapter.itemCount == 0) {
            owner.findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
            owner.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.GONE
        } else {
            owner.findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
            owner.findViewById<RecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
        }
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onChanged()
    }

}
