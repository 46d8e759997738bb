/*
 * Handles the meeting-detail request for a token. Either outcome clears detailLoadingLiveData, a
 * failure posts its exception to errorLiveData, and a success posts the same token object.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class TokenObserver(private val viewModel: JoinMeetingViewModel, private val token: MeetingToken) :
    HttpResultObserver<MeetingDetailInfo>() {
    override fun onSuccess(info: MeetingDetailInfo?) {
        viewModel.detailLoadingLiveData.value = false
        info?.let {
            // Uses the last member with master "1": masters "1","0","1" give the third member's
            // id, and none gives "". A null info leaves hostPanelId as it was.
            token.hostPanelId = it.members.findLast { member ->
                member.master == "1"
            }?.id ?: ""
        }
        viewModel.detailTokenLiveData.value = token
    }

    override fun onFailed(exception: XException) {
        viewModel.detailLoadingLiveData.value = false
        viewModel.errorLiveData.value = exception
    }
}
