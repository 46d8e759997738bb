/*
 * Set on a row's delete text by the adapter, it sends the tap, with that row's holder and item, to
 * the adapter's delete callback.
 */
package com.brasadex.wto.android.module.user.panel

import android.view.View
import com.brasadex.wto.android.bean.panel.PanelListReslut

class PanelItemClickListener(
    private val adapter: PanelListAdapter,
    private val holder: PanelListAdapter.PanelListViewHolder,
    private val item: PanelListReslut
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.deleteItemClickCallback.onItemClick(holder, item)
    }
}
