/*
 * Handles the reply to the add-members request. When removals are also pending, it starts the
 * delete request, so a save sends additions first and removals second, and only the last request
 * in that chain reports success.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.AddMeetingMemberEvent
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus

internal class AddMemberObserver(private val viewModel: MemberViewModel, private val meetingId: String) : HttpResultObserver<Any>() {

    override fun onSuccess(t: Any?) {
        // In this case saveSuccess and loading are left to DeleteMemberObserver.
        if (viewModel.pendingDeletes.isNotEmpty()) {
            viewModel.deleteMembers(meetingId)
        } else {
            viewModel.saveSuccess.value = true
            viewModel.loading.value = false
            RxBus.getInstance().post(AddMeetingMemberEvent())
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.error.value = exception
        viewModel.loading.value = false
    }
}
