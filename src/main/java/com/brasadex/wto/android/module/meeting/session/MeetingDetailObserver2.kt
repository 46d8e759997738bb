/*
 * Stores a fetched meeting detail on the view model and posts it to detailLive.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MeetingDetailObserver2(private val viewModel: SessionViewModel) :
    HttpResultObserver<MeetingDetailInfo>() {
    override fun onSuccess(data: MeetingDetailInfo?) {
        // Set synchronously, so readers such as PermissionResultConsumer see it before detailLive
        // delivers.
        viewModel.meetingDetail = data
        viewModel.detailLive.postValue(data)
    }

    override fun onFailed(exception: XException) {
    }
}
