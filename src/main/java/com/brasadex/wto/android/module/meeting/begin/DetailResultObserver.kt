/*
 * Handles the meeting-detail request result. On success it stores the result on the view model and
 * publishes it through live data. On failure it posts an error event.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class DetailResultObserver(private val viewModel: MeetingBeginViewModel) : HttpResultObserver<MeetingDetailResult>() {
    override fun onSuccess(t: MeetingDetailResult?) {
        viewModel.meetingDetail = t
        viewModel.getMeetingDetail().value = t
        // The meeting status goes into the error-message live data. A null result or null meeting
        // posts null.
        viewModel.getErrorMessage().value = t?.meeting?.status
    }

    override fun onFailed(exception: XException) {
        // A null message is replaced with an empty string when the exception is rebuilt.
        viewModel.errorEvent.value = XException(exception.status, exception.message ?: "")
    }
}
