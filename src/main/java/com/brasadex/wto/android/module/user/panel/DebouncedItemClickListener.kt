/*
 * Forwards a debounced tap on a panel row to the adapter's item click callback, passing that row's
 * holder and item; taps the base class reports as rapid do nothing.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.bean.panel.PanelListReslut

class DebouncedItemClickListener(
    private val adapter: PanelListAdapter,
    private val holder: PanelListAdapter.PanelListViewHolder,
    private val item: PanelListReslut,
    interval: Long
) : DebouncedClickListener(
    interval
) {
    override fun onSingleClick(view: View) {
        adapter.clickCallback!!.onItemClick(holder, item)
    }

    override fun onRapidClick(view: View) {}

}
