/*
 * Reports the result of a phone change request into UserProfileViewModel, with saveSuccess
 * carrying the outcome as true or false.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 * 修改手机观察者
 */
class UpdatePhoneObserver(private val viewModel: UserProfileViewModel) : HttpResultObserver<Any?>() {
    override fun onFailed(exception: XException) {
        // This observer never touches updating; failure also publishes its exception to error.
        viewModel.saveSuccess.value = false
        viewModel.error.value = exception
    }

    override fun onSuccess(result: Any?) {
        viewModel.saveSuccess.value = true
    }
}
