/*
 * On click, builds a PaintPath message and sends it through the session view model's IM call, but
 * only when painting is enabled and the sketchpad reports something to undo. The check and the
 * send run in a coroutine on the fragment's whiteboard context.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import com.brasadex.wto.android.controller.AccountController
import com.example.lib_white_board.bean.PaintPath
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SyncClickListener(val fragment: WhiteboardFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        GlobalScope.launch(fragment.whiteboardContext) {
            val deferred = GlobalScope.async(fragment.whiteboardContext) {
                fragment.paintView.canUndo()
            }
            // canUndo is read on the whiteboard context and awaited before the check uses it.
            val canUndo = deferred.await()
            if (fragment.isPaintEnabled() && canUndo) {
                val paintPath = PaintPath()
                // msgId joins the user id, or "null" when no user is stored, with the current time
                // in milliseconds.
                paintPath.msgId =
                    "${AccountController.instance.getUserInfoStore()?.id}-${System.currentTimeMillis()}"
                paintPath.operate = 3
                // Each element of path_handle becomes its string form, and a null path_handle
                // leaves path null.
                paintPath.path = paintPath.path_handle?.map {
                    it?.toString()
                }
                paintPath.viewIndex = fragment.paintView.currentIndex
                val msg = fragment.gson.toJson(paintPath)
                fragment.sessionViewModel.sendImMessageWithExtra(msg)
            }
        }
    }
}
