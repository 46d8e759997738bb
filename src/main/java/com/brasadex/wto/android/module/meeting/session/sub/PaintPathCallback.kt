/*
 * Turns each stroke drawn on the whiteboard into JSON, sends it through the session's IM channel,
 * then asks the fragment to redraw.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.brasadex.wto.android.controller.AccountController
import com.example.lib_white_board.bean.PaintPath
import com.example.lib_white_board.ui.view.sketchpad.PathDrawListener

class PaintPathCallback(private val fragment: WhiteboardFragment2) : PathDrawListener {

    override fun setDrawEnabled(draw: Boolean?) {
    }

    override fun addPath(path: PaintPath?, pager: Int) {
        path?.let {
            // The message id joins the stored user id and the current millisecond time, so one
            // user's strokes get distinct ids unless two land in the same millisecond.
            path.msgId = "${AccountController.instance.getUserInfoStore()?.id}-${System.currentTimeMillis()}"
            // Handles are turned into strings so they serialize as text.
            path.path = path.path_handle?.map { it?.toString() }
            path.viewIndex = pager
        }
        // The serialize and send steps run even when the path is null.
        val mWrite = fragment.gson.toJson(path)
        fragment.sessionViewModel.sendImMessageWithExtra(mWrite)

        fragment.requsetInvalidate()
    }
}
