/*
 * Receives the member apply list request's result and stores it in the view model: the list on
 * success, the exception on failure.
 */
package com.brasadex.wto.android.module.company.apply

import com.brasadex.wto.android.bean.company.ApplyResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class ApplyListObserver2(private val viewModel: ApplyViewModel) : HttpResultObserver<List<ApplyResult>>() {

    override fun onSuccess(t: List<ApplyResult>?) {
        // A null result is posted as is.
        viewModel.applyList.value = t
    }

    override fun onFailed(exception: XException) {
        viewModel.errorData().value = exception
    }
}
