/*
 * Handles the reply to JoinMeetingViewModel.getMeetingToken. progressLiveData is cleared first in
 * both paths. On success the detail load starts and the token is published. On failure,
 * enableLoading chooses between raising loadingLiveData and posting the exception.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber

class MeetingTokenObserver2(
    private val viewModel: JoinMeetingViewModel,
    private val enableLoading: Boolean
) : HttpResultObserver<MeetingToken>() {

    override fun onSuccess(meetingToken: MeetingToken?) {
        viewModel.progressLiveData.value = false
        // A null token is only logged, and no LiveData except progress changes.
        if (meetingToken == null) {
            Timber.d("getMeetingToken == null!")
        } else {
            // loadMeetingDetail sets progress back to true at once, and the detail request starts
            // before tokenLiveData observers see the token.
            viewModel.loadMeetingDetail(meetingToken)
            viewModel.tokenLiveData.value = meetingToken
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.progressLiveData.value = false
        if (enableLoading) {
            viewModel.loadingLiveData.value = true
        } else {
            viewModel.errorLiveData.value = exception
        }
    }
}
