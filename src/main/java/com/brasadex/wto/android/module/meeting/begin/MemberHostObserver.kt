/*
 * Finishes a join after the member list arrives. It clears loading, sets the token's host panel id
 * from the members, and posts the token to the join-token live data.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MemberHostObserver(
        private val viewModel: MeetingBeginViewModel,
        private val token: MeetingToken
) : HttpResultObserver<MeetingDetailInfo>() {
    override fun onSuccess(t: MeetingDetailInfo?) {
        viewModel.loading.value = false
        if (t != null) {
            // Takes the last member whose master is "1", or an empty id when none matches. A null
            // result leaves the token's existing value unchanged.
            token.hostPanelId = t.members.findLast { it.master == "1" }?.id ?: ""
        }
        // Runs even when the result is null. postValue hands the value to the main thread
        // asynchronously.
        viewModel.getJoinToken().postValue(token)
    }

    override fun onFailed(exception: XException) {
        viewModel.loading.value = false
        // On failure the exception is posted unchanged and no token is emitted.
        viewModel.errorEvent.value = exception
    }
}
