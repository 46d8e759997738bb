/*
 * Applies a loaded panel list to the fragment. It shows the empty view for an empty list and picks
 * the panel whose ordinal is "1" as the chosen room. When such a panel exists, it resets the
 * meeting draft and shows the slot view; otherwise it clears and hides the slot view. Finally it
 * hands a mutable copy of the list to the room adapter.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.widget.SelectView
import com.brasadex.wto.android.widget.WtoEmptyView

internal class PanelListObserver(private val fragment: BookTimeSelectFragment) : Observer<List<PanelListReslut>> {

    private fun hideTimeSelectViewInternal() {
        fragment.requireView().findViewById<SelectView>(R.id.svTime).clearSelection()
        fragment.requireView().findViewById<SelectView>(R.id.svTime).visibility = View.GONE
    }

    override fun onChanged(panelList: List<PanelListReslut>) {
        if (panelList.size <= 0) fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
        else fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        var isEmptyFlag = true
        // If several panels have ordinal "1", each is marked selected and the last one sets
        // panelId and panelTitle.
        for (result in panelList) {
            if (result.ordinal.equals("1")) {
                result.isSelect = 1
                fragment.panelViewModel.setFlag(true)
                fragment.panelId = result.id
                fragment.requireView().findViewById<SelectView>(R.id.svTime).visibility = View.VISIBLE
                fragment.panelTitle = result.title
                isEmptyFlag = false
            }
        }

        // isEmptyFlag stays true when no panel matched; for example, an empty list skips the loop
        // and hides the slot view.
        if (!isEmptyFlag) {
            fragment.meetingViewModel.resetDraftPreservingContacts()
            fragment.requireView().findViewById<SelectView>(R.id.svTime)
                .visibility = View.VISIBLE
        }
        else hideTimeSelectViewInternal()
        fragment.roomAdapter.setItems(panelList.toMutableList())
    }
}
