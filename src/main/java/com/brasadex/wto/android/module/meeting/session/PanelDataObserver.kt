/*
 * Publishes the fetched panel list to panelsLive, or on failure an empty list followed by the
 * error.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class PanelDataObserver(private val viewModel: SessionViewModel) :
    HttpResultObserver<List<PanelDataListReslut>>() {
    override fun onSuccess(data: List<PanelDataListReslut>?) {
        viewModel.panelsLive.value = data
    }

    override fun onFailed(exception: XException) {
        // Clearing the panels first means panel observers do not keep a stale list after a failed
        // fetch.
        viewModel.panelsLive.value = arrayListOf()
        viewModel.errorLive.value = exception
    }
}
