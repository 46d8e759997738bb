/*
 * A click handler for an open experience center row: it forwards the captured view holder and data
 * to the adapter's enterClickCallback.
 */
package com.brasadex.wto.android.module.meeting.adapter

import android.view.View
import com.brasadex.wto.android.bean.ExperienceData

internal class ExperienceItemClickListener(
    private val adapter: ExperienceAdapter,
    private val holder: ExperienceAdapter.ExperienceViewHolder,
    private val data: ExperienceData
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.enterClickCallback.onItemClick(holder, data)
    }

}
