/*
 * Receives page events from the sketchpad and, for either direction, calls the fragment's turnPage
 * on the main thread.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.example.lib_white_board.ui.view.sketchpad.PaintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PaintDirectionListener(val fragment: WhiteboardFragment2) : PaintView.PageListener {

    override fun onNextPage() {
        // Launched on Dispatchers.Main so turnPage runs on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            fragment.turnPage()
        }
    }

    override fun onPreviousPage() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.turnPage()
        }
    }
}
