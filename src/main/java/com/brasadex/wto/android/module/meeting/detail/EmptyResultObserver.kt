/*
 * Keeps the result of an HTTP call and any XException failure unused. Both callbacks do nothing.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

internal class EmptyResultObserver : HttpResultObserver<Any?>() {
    override fun onSuccess(result: Any?) {}
    override fun onFailed(exception: XException) {}
}
