/*
 * Passes fetchPanels' result to panelList, with a null body passed on as null, and sends failures
 * to the error LiveData that screens observe.
 */
package com.brasadex.wto.android.module.user.panel

import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 *    Description: 获取面板列表Observer
 */
class PanelListObserver(
    private val viewModel: PanelViewModel
) : HttpResultObserver<List<PanelListReslut>>() {
    override fun onSuccess(t: List<PanelListReslut>?) {
        viewModel.panelList.value = t
    }

    override fun onFailed(e: XException) {
        viewModel.error.value = e
    }
}
