/*
 * Pushes each new panel list into the shared ListModel and refreshes its adapter. It also toggles
 * the empty view: shown with the empty-list message when the list has no entries, hidden
 * otherwise.
 */
package com.brasadex.wto.android.module.user.panel

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.widget.WtoEmptyView
import android.view.View

internal class PanelListObserver2(private val activity: PanelManageActivity, private val model: ListModel) :
    Observer<List<PanelListReslut>> {
    /**
     * A null list is treated as empty, so it clears the items and shows the empty view.
     */
    override fun onChanged(t: List<PanelListReslut>?) {
        showList(t.orEmpty())
    }

    fun showList(result: List<PanelListReslut>) {
        if (result.size == 0) {
            activity.findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
            activity.findViewById<WtoEmptyView>(R.id.ivEmpty).setMessage(activity.getString(R.string.wto_panel_list_empty))
        } else {
            activity.findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        }
        // The items are set before the notify so the adapter redraws from the new list.
        model.setItems(result)
        model.adapter.notifyDataSetChanged()
    }


}
