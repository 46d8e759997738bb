/*
 * Handles the add-members request result: success sets successLiveData to true and broadcasts an
 * AddMeetingMemberEvent on RxBus, and failure hands the XException to errorLiveData.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.AddMeetingMemberEvent
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus

class AddMemberObserver(private val viewModel: AddMemberViewModel) : HttpResultObserver<Any>() {
    override fun onSuccess(result: Any?) {
        viewModel.successLiveData.value = true
        RxBus.getInstance().post(AddMeetingMemberEvent())
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
