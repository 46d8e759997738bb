/*
 * Bridges an HttpResultObserver to two lambdas: a success runs the no-argument callback and drops
 * its result, and a failure passes its XException straight on.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class CallbackObserver(private val onSuccessCallback: () -> Unit, private val onFailedCallback: (XException) -> Unit) :
    HttpResultObserver<Any>() {
    override fun onSuccess(result: Any?) {
        onSuccessCallback.invoke()
    }

    override fun onFailed(exception: XException) {
        onFailedCallback.invoke(exception)
    }
}
