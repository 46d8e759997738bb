/*
 * Forwards refreshed panel lists to the room adapter's updateTitles, leaving panelId, selection
 * and slot view visibility as they are.
 */
package com.brasadex.wto.android.module.meeting.book.time

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.panel.PanelListReslut

internal class PanelAdapterUpdater(private val fragment: BookTimeSelectFragment) : Observer<List<PanelListReslut>> {

    override fun onChanged(refreshedPanels: List<PanelListReslut>) {
        fragment.roomAdapter.updateTitles(refreshedPanels)
    }
}
