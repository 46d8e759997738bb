/*
 * Reports the attach-to-meeting call to HomeViewModel: true on joinResult if it succeeds, or the
 * exception on errorLiveData if it fails.
 */
package com.brasadex.wto.android.module.home

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class JoinMeetingObserver(viewModel: HomeViewModel) : HttpResultObserver<Any>() {
    private val viewModel = viewModel

    override fun onSuccess(result: Any?) {
        viewModel.joinResult.value = true
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
