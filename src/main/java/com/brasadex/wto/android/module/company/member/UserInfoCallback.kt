/*
 * Sets the queried user, which may be null, on userInfo when the request succeeds, and sets the
 * XException on the view model's error stream when it fails.
 */
package com.brasadex.wto.android.module.company.member

import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class UserInfoCallback(private val viewModel: CompanyMemberViewModel) : HttpResultObserver<UserInfo>() {

    override fun onSuccess(info: UserInfo?) {
        viewModel.userInfo.value = info
    }

    override fun onFailed(e: XException) {
        viewModel.error.value = e
    }
}
