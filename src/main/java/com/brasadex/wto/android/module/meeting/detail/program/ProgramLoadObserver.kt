package com.brasadex.wto.android.module.meeting.detail.program

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 * @ClassName ProgramLoadObserver
 */
internal class ProgramLoadObserver(private val viewModel: ProgramViewModel) :
    HttpResultObserver<Any>() {

    /**
     * Failures are handed to the view model's errorLiveData, and no reload happens on that path.
     */
    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }

    override fun onSuccess(t: Any?) {
        // reload the meeting so the changed agenda shows up
        viewModel.loadMeeting(viewModel.title)
    }
}
