/*
 * Ends a save after the delete request, whether it was started directly or after
 * AddMemberObserver's add step. Success sets saveSuccess, clears loading and posts
 * AddMeetingMemberEvent on RxBus; failure publishes the error and clears loading.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.AddMeetingMemberEvent
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus

internal class DeleteMemberObserver(private val viewModel: MemberViewModel) : HttpResultObserver<Any>() {

    override fun onFailed(exception: XException) {
        viewModel.error.value = exception
        viewModel.loading.value = false
    }

    override fun onSuccess(t: Any?) {
        viewModel.saveSuccess.value = true
        viewModel.loading.value = false
        RxBus.getInstance().post(AddMeetingMemberEvent())
    }
}
