/*
 * Replaces the list model's items with each newly posted list of meeting detail rows.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetail

internal class ListModelObserver(private val model: ListModel) : Observer<List<MeetingDetail>> {
    override fun onChanged(list: List<MeetingDetail>) {
        model.setItems(list)
    }

}
