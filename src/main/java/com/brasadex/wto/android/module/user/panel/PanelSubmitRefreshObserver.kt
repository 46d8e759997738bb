/*
 * Routes the result of a panel request into the view model: a failure sets error, and a success
 * sets deleteResult to true while ignoring the response body.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class PanelSubmitRefreshObserver(private val presenter: PanelViewModel) :
    HttpResultObserver<Any>() {
    override fun onFailed(exception: XException) {
        presenter.error.value = exception
    }

    override fun onSuccess(result: Any?) {
        presenter.deleteResult.value = true
    }

}
