/*
 * Turns an HTTP result into account view model state. Either outcome clears loadingState. A
 * failure publishes its exception to errorState, and a success discards the response body and runs
 * the callback given at construction.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class CallbackObserver(private val viewModel: AccountViewModel, private val onSuccessCallback: () -> Unit) : HttpResultObserver<Any>() {

    override fun onFailed(e: XException) {
        viewModel.loadingState.value = false
        viewModel.errorState.value = e
    }

    override fun onSuccess(t: Any?) {
        viewModel.loadingState.value = false
        onSuccessCallback.invoke()
    }
}
