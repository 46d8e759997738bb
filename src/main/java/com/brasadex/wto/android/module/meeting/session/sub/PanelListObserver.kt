/*
 * Forwards each emitted panel list to the fragment's loadingHistoryNew in a coroutine on
 * fragment.whiteboardContext that no caller awaits.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import androidx.lifecycle.Observer
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

    /**
     * PanelList观察者
     * 接收PanelDataListReslut列表，处理并更新UI
     */
    internal class PanelListObserver(
        private val fragment: WhiteboardFragment2
    ) : Observer<List<PanelDataListReslut>> {

        /**
         * Each emission starts its own coroutine, with no cancelling of earlier ones.
         */
        override fun onChanged(value: List<PanelDataListReslut>?) {
            // The list is copied before loadingHistoryNew runs it on fragment.whiteboardContext.
            GlobalScope.async(fragment.whiteboardContext) {
                fragment.loadingHistoryNew(ArrayList(value))
            }
        }
    }
