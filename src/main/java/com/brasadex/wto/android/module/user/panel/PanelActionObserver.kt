/*
 * Turns the outcome of resetPanel's request into view-model state: any success, even with a null
 * body, sets actionResult to true, and failure stores the XException in error.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 *    Description: 面板操作结果成功Observer
 */
class PanelActionObserver(private val viewModel: PanelViewModel) :
    HttpResultObserver<Any>() {
    override fun onSuccess(t: Any?) {
        viewModel.actionResult.value=true
    }

    override fun onFailed(e: XException) {
        viewModel.error.setValue(e)
    }

}
