/*
 * Handles a meeting-detail load. On success it records the requested id as title, keeps the full
 * result and publishes the agenda; failures go to errorLiveData.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class AgendaLoadObserver(
        private val viewModel: ProgramViewModel,
        private val id: String
) : HttpResultObserver<MeetingDetailResult>() {

    override fun onSuccess(data: MeetingDetailResult?) {
        // title changes only after a successful load, so the add and delete reloads reuse the last
        // id that loaded.
        viewModel.title = id
        viewModel.meetingDetail = data
        // A null result or a null agenda publishes an empty list, so the screen clears instead of
        // keeping old rows.
        viewModel.getAgenda().value = (data?.agenda ?: emptyList()).toMutableList()
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }

}
