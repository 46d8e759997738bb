/*
 * Reads booked meetings from the MeetingController singleton on the async thread, then on the UI
 * thread passes them to the view model and turns loading off.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.controller.MeetingController
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class BookMeetingDetailCallback(private val viewModel:MeetingViewModel) :((AnkoAsyncContext<MeetingViewModel>) -> Unit){
    override fun invoke(context: AnkoAsyncContext<MeetingViewModel>) {
        val meetingList=MeetingController.getInstance().bookMeetings
        context.uiThread{
            viewModel.bookMeetingList.b(meetingList)
            viewModel.setLoading(false)
        }
    }
}
