/*
 * Adapts the HTTP result observer to two plain callbacks: on success the response value is dropped
 * and the no-argument callback runs, and on failure the exception is passed on.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class CallbackObserver2(
    private val onSuccessCallback: () -> Unit,
    private val onErrorCallback: (XException) -> Unit
) : HttpResultObserver<Any>() {
    override fun onSuccess(response: Any?) {
        this.onSuccessCallback()
    }

    override fun onFailed(exception: XException) {
        this.onErrorCallback(exception)
    }

}
