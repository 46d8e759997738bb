/*
 * Handles a code verification response: both outcomes clear loadingState, a failure publishes the
 * error, and a success sets success to true.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class VerifyCodeObserver(private val viewModel: AccountViewModel) : HttpResultObserver<Any>() {

    override fun onFailed(e: XException) {
        viewModel.loadingState.value = false
        viewModel.errorState.value = e
    }

    override fun onSuccess(t: Any?) {
        viewModel.loadingState.value = false
        // LiveData's setValue notifies active observers even when the value is already true, so
        // each success is delivered.
        viewModel.success.value = true
    }
}
