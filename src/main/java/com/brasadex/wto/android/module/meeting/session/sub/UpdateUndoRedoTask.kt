package com.brasadex.wto.android.module.meeting.session.sub

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class UpdateUndoRedoTask(private val fragment: WhiteboardFragment2) {
    suspend fun run() {
        // canUndo is read on uiContext; the alpha is then set on the caller's context.
        val uu = GlobalScope.async(fragment.uiContext) {
            fragment.sketchPad.canUndo()
        }.await()
        if (uu) {
            fragment.undoButton.alpha = 1f
        } else {
            fragment.undoButton.alpha = 0.4f
        }
    }
}
