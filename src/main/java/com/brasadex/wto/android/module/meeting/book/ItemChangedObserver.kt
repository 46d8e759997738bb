/*
 * Rebinds just one row of the model's adapter for each position a LiveData emits, rather than
 * refreshing the whole list.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel

class ItemChangedObserver(private val model: ListModel) : Observer<Int> {
    override fun onChanged(position: Int) {
        model.adapter.notifyItemChanged(position)
    }
}
