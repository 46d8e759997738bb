/*
 * Finishes the join chain once meeting details arrive. It records the host's id on the token and
 * publishes the token, or clears progress and reports the error.
 */
package com.brasadex.wto.android.module.meeting.join

import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MeetingDetailObserver(private val viewModel: JoinMeetingViewModel, private val token: MeetingToken) : HttpResultObserver<MeetingDetailInfo>() {
    override fun onSuccess(t: MeetingDetailInfo?) {
        viewModel.progressLiveData.value = false
        t?.let {
            // the last member flagged as master is taken as the host
            val member = it.members.findLast { member -> member.master == "1" }
            // With no member flagged "1", the id is an empty string. If the flags are "1", "0",
            // "1", the third member is taken.
            token.hostPanelId = member?.id ?: ""
        }
        // postValue delivers the value later on the main thread. A null detail body still
        // publishes the token, with hostPanelId left as it was.
        viewModel.meetingTokenLiveData.postValue(token)
    }

    override fun onFailed(exception: XException) {
        viewModel.progressLiveData.value = false
        viewModel.errorLiveData.value = exception
    }
}
