/*
 * Reports the SMS invite request back to MeetingContactsViewModel: both paths clear progress, then
 * failure publishes the exception and success sets addSuccessLive to true, ignoring the response
 * body.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

internal class ContactsSubscriber(private val viewModel: MeetingContactsViewModel) : HttpResultObserver<Any>() {
    override fun onFailed(exception: XException) {
        viewModel.progressLive.value = false
        viewModel.errorLive.value = exception
    }

    override fun onSuccess(data: Any?) {
        viewModel.progressLive.value = false
        viewModel.addSuccessLive.value = true
    }
}
