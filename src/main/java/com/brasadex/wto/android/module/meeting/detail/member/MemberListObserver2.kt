package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel

internal class MemberListObserver2(private val listModel: ListModel) : Observer<List<Any>> {
    /**
     * Called when the data is changed.
     *
     * @param t The new data
     */
    override fun onChanged(t: List<Any>) {
        // Each emission replaces listModel's items wholesale.
        listModel.setItems(t)
    }
}
