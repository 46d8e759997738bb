/*
 * Sends listPanels results to refreshedPanels and drops failures, so nothing reaches error.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 *    Description: 获取面板列表Observer
 */
class RefreshedPanelListObserver(
    private val viewModel: PanelViewModel
) : HttpResultObserver<List<PanelListReslut>>() {
    override fun onSuccess(t: List<PanelListReslut>?) {
        viewModel.refreshedPanels.value = t
    }

    override fun onFailed(e: XException) {

    }
}
