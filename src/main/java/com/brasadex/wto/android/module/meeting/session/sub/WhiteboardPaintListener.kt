package com.brasadex.wto.android.module.meeting.session.sub

import android.widget.Toast
import com.brasadex.wto.android.R
import com.example.lib_white_board.ui.view.sketchpad.ToolbarListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Bridges sketchpad toolbar events to the fragment; callbacks that touch views are moved to the
 * main thread.
 */
class WhiteboardPaintListener(val fragment: WhiteboardFragment2) : ToolbarListener {

    /** The sketchpad calls this when a touch ends. */
    override fun onUndo() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.setToolbarVisible(true)
        }
    }

    /** A stroke was drawn on the page. */
    override fun onRedo() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.turnPage()
        }
    }

    /** No more stickers fit on the page. */
    override fun onClear() {
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(fragment.context, R.string.paint_disenable, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onSave() {
        // Runs directly on whatever thread the toolbar calls it from, with no main-thread
        // dispatch.
        fragment.setToolbarVisible(false)
    }
}
