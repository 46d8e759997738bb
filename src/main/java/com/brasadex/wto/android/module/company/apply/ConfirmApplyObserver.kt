/*
 * Handles the outcome of confirming an apply. Success publishes the code and refreshes the list,
 * and failure posts the exception.
 */
package com.brasadex.wto.android.module.company.apply

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class ConfirmApplyObserver(private val viewModel: ApplyViewModel, private val code: String) : HttpResultObserver<Any>() {

    override fun onSuccess(t: Any?) {
        viewModel.message.value = code
        // The reload runs after message is set, once for each successful confirm.
        viewModel.loadApplyList()
    }

    override fun onFailed(exception: XException) {
        viewModel.errorData().value = exception
    }
}
