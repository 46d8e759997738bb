/*
 * Handles the leave-company response. On success it sets quitSuccess, which closes the member
 * screen, and posts a RefreshMeetingListEvent on RxBus; a failure goes to the error stream.
 */
package com.brasadex.wto.android.module.company.member

import com.brasadex.wto.android.bean.event.RefreshMeetingListEvent
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.RxBus

class QuitCallback(private val viewModel: CompanyMemberViewModel) : HttpResultObserver<Any>() {

    override fun onSuccess(info: Any?) {
        viewModel.quitSuccess.value = true
        RxBus.getInstance().post(RefreshMeetingListEvent())
    }

    override fun onFailed(e: XException) {
        viewModel.error.value = e
    }
}
