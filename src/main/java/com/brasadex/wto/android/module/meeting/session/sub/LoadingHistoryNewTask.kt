/*
 * Turns one stored board item into a push task carrying its sketch tool and view index, then hands
 * it to the fragment's push channel for processing elsewhere.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.bean.panel.PanelDataListReslut
import com.example.lib_white_board.ui.view.sketchpad.SketchItem
import kotlin.jvm.internal.Ref

class LoadingHistoryNewTask(
    private val item: PanelDataListReslut,
    private val toolInterface: SketchItem,
    private val fastIndex: Ref.IntRef,
    private val fragment: WhiteboardFragment2,
) {
    suspend fun run() {
        // The call suspends until the channel takes the task, so run() finishes only after the
        // item is queued.
        fragment.pushChannel.send(
            WhiteboardFragment2.PushTask(
                toolInterface, item.viewIndex,
                true
            )
        )
    }
}
