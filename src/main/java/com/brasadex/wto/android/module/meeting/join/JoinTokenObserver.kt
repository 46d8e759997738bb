/*
 * Handles the meeting-token response. On success it stores a visitor UserInfo for the participant
 * and goes on to fetch the meeting details. On failure it clears progress and loading and
 * publishes the error.
 */
package com.brasadex.wto.android.module.meeting.join

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import timber.log.Timber

class JoinTokenObserver(private val viewModel: JoinMeetingViewModel) : HttpResultObserver<MeetingToken>() {
    override fun onSuccess(t: MeetingToken?) {
        // When the token or its participant is null, the visitor id becomes an empty string.
        val userId = t?.participant?.id ?: ""
        AccountController.getInstance().userInfo = UserInfo(userId).apply { isVisitor = true }
        // Progress is cleared first, then fetchMeetingDetail sets it to true again when a token is
        // present.
        viewModel.progressLiveData.value = false
        t?.run {
            viewModel.fetchMeetingDetail(this)
        } ?: Timber.d("getMeetingToken == null!")
    }

    override fun onFailed(exception: XException) {
        viewModel.progressLiveData.value = false
        viewModel.errorLiveData.value = exception
        viewModel.loadingLiveData.value = false
    }
}
