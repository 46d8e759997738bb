/*
 * Handles a send-code request: failure publishes the error, and success writes the requestType
 * given at construction to countTime. Neither outcome touches loadingState.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class SendCodeObserver(private val viewModel: AccountViewModel, private val requestType: Int) :
    HttpResultObserver<Any>() {

    override fun onFailed(e: XException) {
        viewModel.errorState.value = e
    }

    override fun onSuccess(t: Any?) {
        // The value published is the constructor argument, not anything from the response.
        viewModel.countTime.value = requestType
    }
}
