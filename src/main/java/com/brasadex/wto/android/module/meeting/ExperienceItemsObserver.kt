/*
 * Copies each new list of experience entries from a LiveData into the shared ListModel and then
 * tells its adapter to redraw every row.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.bean.ListModel

class ExperienceItemsObserver(private val model: ListModel) : Observer<List<ExperienceData>> {

    override fun onChanged(t: List<ExperienceData>?) {
        // A null emission fails the non-null assertion here, while direct callers of updateItems
        // may pass null, which becomes an empty list.
        updateItems(t!!)
    }

    fun updateItems(items: List<ExperienceData>?) {
        model.setItems(items.orEmpty())
        model.adapter.notifyDataSetChanged()
    }
}
