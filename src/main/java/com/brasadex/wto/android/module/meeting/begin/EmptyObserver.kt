/*
 * An HTTP result observer that ignores both success and failure, for requests whose outcome needs
 * no handling.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class EmptyObserver : HttpResultObserver<Any>() {
    override fun onSuccess(t: Any?) {
        // do nothing
    }

    override fun onFailed(exception: XException) {
        // do nothing
    }
}
