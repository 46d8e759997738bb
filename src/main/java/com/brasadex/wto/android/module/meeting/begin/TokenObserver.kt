/*
 * Handles the meeting token result. It clears loading first in every case, then enters the meeting
 * when the token is non-null. A null token is only logged, and failures go to the error event.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber

class TokenObserver(private val viewModel: MeetingBeginViewModel) : HttpResultObserver<MeetingToken>() {
    override fun onSuccess(t: MeetingToken?) {
        viewModel.loading.value = false
        // With a null token, loading stops and only a log line is written; the user sees nothing
        // else.
        if (t == null) {
            Timber.e("getMeetingToken == null!")
        } else {
            viewModel.enterMeeting(t)
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.loading.value = false
        viewModel.errorEvent.value = exception
    }
}
