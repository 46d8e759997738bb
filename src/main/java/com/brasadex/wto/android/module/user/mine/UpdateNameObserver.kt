/*
 * Reports the result of a name change request into UserProfileViewModel LiveData values.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 * 修改名字观察者
 */
class UpdateNameObserver(private val viewModel: UserProfileViewModel) : HttpResultObserver<Any?>() {
    /**
     * Both outcomes clear updating first; failure then publishes the exception to error.
     */
    override fun onFailed(exception: XException) {
        viewModel.updating.value = false
        viewModel.error.value = exception
    }

    override fun onSuccess(result: Any?) {
        viewModel.updating.value = false
        // Success leaves error alone and sets updateFailed to true.
        viewModel.updateFailed.value = true
    }
}
