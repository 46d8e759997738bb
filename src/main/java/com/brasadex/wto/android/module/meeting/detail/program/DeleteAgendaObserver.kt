/*
 * Handles the delete-agenda HTTP result. Failures go to errorLiveData, and success reloads the
 * meeting held in title so the removed entry disappears.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class DeleteAgendaObserver(private val viewModel: ProgramViewModel
) : HttpResultObserver<Any>() {
    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
    override fun onSuccess(data: Any?) {
        viewModel.loadMeeting(viewModel.title)
    }
}
