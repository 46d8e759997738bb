package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class PanelSubmitObserver(private val presenter: PanelViewModel) : HttpResultObserver<Any>() {
    /**
     * Failures go to error. On success, true goes to addResult and the result body is
     * ignored.
     */
    override fun onFailed(exception: XException) {
        presenter.error.value = exception
    }

    override fun onSuccess(result: Any?) {
        presenter.addResult.value = true
    }

}
