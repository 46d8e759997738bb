/*
 * Answers an HTTP request with one debug log entry only: success and failure write the same tag
 * and message, ignore the result or exception, and change no view model state.
 */
package com.brasadex.wto.android.module.user.account

import android.util.Log
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class LogObserver : HttpResultObserver<Any>() {
    override fun onFailed(e: XException) {
        Log.d("skskskks", "sskksksks")
    }

    override fun onSuccess(t: Any?) {
        Log.d("skskskks", "sskksksks")
    }
}
