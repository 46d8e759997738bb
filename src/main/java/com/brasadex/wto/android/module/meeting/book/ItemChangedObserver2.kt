/*
 * Redraws a single row of the list model's adapter at the position carried by each posted
 * MeetingPlace; the other value it carries is not used here.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel

internal class ItemChangedObserver2(
    private val model: ListModel
) : Observer<BookMeetingViewModel.MeetingPlace> {
    override fun onChanged(place: BookMeetingViewModel.MeetingPlace) {
        model.adapter.notifyItemChanged(place.position)
    }
}
