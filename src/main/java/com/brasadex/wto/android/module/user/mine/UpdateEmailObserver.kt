/*
 * Reports the result of an email change request into UserProfileViewModel LiveData values.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 * 修改邮箱观察者
 */
class UpdateEmailObserver(private val viewModel: UserProfileViewModel) : HttpResultObserver<Any?>() {
    /**
     * Both outcomes clear updating first; failure then publishes the exception to error.
     */
    override fun onFailed(exception: XException) {
        viewModel.updating.value = false
        viewModel.error.value = exception
    }

    override fun onSuccess(result: Any?) {
        viewModel.updating.value = false
        // Success leaves error alone and sets loading to true.
        viewModel.loading.value = true
    }
}
