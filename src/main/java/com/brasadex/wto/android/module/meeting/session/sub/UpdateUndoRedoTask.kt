package com.brasadex.wto.android.module.meeting.session.sub

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class UpdateUndoRedoTask(private val fragment: WhiteboardFragment2) {
    suspend fun run() {
        // canUndo is read on the board's context; the alpha is then set on the caller's context.
        val uu = GlobalScope.async(fragment.whiteboardContext) {
            fragment.paintView.canUndo()
        }.await()
        if (uu) {
            fragment.undoButton.alpha = 1f
        } else {
            fragment.undoButton.alpha = 0.4f
        }
    }
}
