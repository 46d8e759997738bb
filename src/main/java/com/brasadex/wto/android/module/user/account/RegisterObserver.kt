/*
 * Handles the registration response, and both outcomes clear loadingState. A failure publishes the
 * error. A success publishes a UserMessage built from the phone and password given at
 * construction, not from the response body.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.android.module.user.mine.UserMessage
import com.lorvilia.cyberframe.http.XException

class RegisterObserver(
    private val viewModel: AccountViewModel,
    private val phone: String,
    private val password: String
) : HttpResultObserver<Any>() {
    override fun onFailed(e: XException) {
        viewModel.loadingState.value = false
        viewModel.errorState.value = e
    }

    override fun onSuccess(t: Any?) {
        viewModel.loadingState.value = false
        // RegFragment observes loginState and uses this pair to log in right after registering.
        viewModel.loginState.value = UserMessage(phone,password)
    }
}
