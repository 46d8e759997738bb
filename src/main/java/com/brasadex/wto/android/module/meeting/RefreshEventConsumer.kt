/*
 * Sets the view model's refreshLiveData to true for every RefreshMeetingListEvent, ignoring the
 * event's contents.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.event.RefreshMeetingListEvent
import io.reactivex.functions.Consumer

class RefreshEventConsumer(private val viewModel: MeetingViewModel) : Consumer<RefreshMeetingListEvent> {
    override fun accept(t: RefreshMeetingListEvent) {
        viewModel.refreshLiveData.value = true
    }
}
