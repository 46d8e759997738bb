/*
 * Handles the user info response, and both outcomes clear loadingState. A success calls
 * fetchUserInfo first and then publishes the result to userInfo, including a null result. A
 * failure publishes the error.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class UserInfoObserver(private val viewModel: AccountViewModel) : HttpResultObserver<UserInfo>() {

    override fun onSuccess(t: UserInfo?) {
        viewModel.loadingState.value = false
        viewModel.fetchUserInfo()
        viewModel.userInfo.value = t
    }

    override fun onFailed(e: XException) {
        viewModel.loadingState.value = false
        viewModel.errorState.value = e
    }
}
