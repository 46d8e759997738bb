/*
 * Handles the login response, and both outcomes clear loadingState. A success publishes the user,
 * calls fetchUserInfo and records the phone given at construction in phoneCode. A failure
 * publishes the error.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

// 登录结果
class LoginObserver(
    private val viewModel: AccountViewModel,
    private val phone: String,
    private val onFailureCallback: () -> Unit
) : HttpResultObserver<UserInfo>() {

    override fun onSuccess(t: UserInfo?) {
        viewModel.loadingState.value = false
        viewModel.userInfo.value = t
        viewModel.fetchUserInfo()
        viewModel.phoneCode.value = phone
    }

    override fun onFailed(e: XException) {
        viewModel.loadingState.value = false
        viewModel.errorState.value = e
        // Only statuses 402 and 1130 run the failure callback; any other status, e.g. 500, only
        // reaches errorState.
        if (e.status == 402 || e.status == 1130) {
            onFailureCallback.invoke()
        }
    }

}
