/*
 * Splits each WtoResponse into two callbacks. Status 200 passes the data to onSuccess. Any other
 * status, and any stream error, ends in onFailed with an XException.
 */
package com.brasadex.wto.android.http

import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.lorvilia.cyberframe.http.XException
import io.reactivex.observers.DisposableObserver

abstract class HttpResultObserver<T> : DisposableObserver<WtoResponse<T>>() {

    abstract fun onSuccess(data: T?)

    abstract fun onFailed(exception: XException)

    override fun onComplete() {
    }

    override fun onNext(t: WtoResponse<T>) {
        if (t.status == 200) {
            onSuccess(t.data)
        } else {
            // Non-200 replies go through onError so both failure paths share one route; a null
            // message or data becomes an empty string.
            onError(XException(t.status, t.message ?: "", t.data?.toString() ?: ""))
        }
    }

    override fun onError(throwable: Throwable) {
        if (throwable is XException) {
            onFailed(throwable)
        } else {
            //非自定义Exception按加载超时提示处理
            onFailed(XException(-1, WTOLib.application.getString(R.string.wto_error_load_timeout)))
        }
    }

}
