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

    override fun onTouchUp() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.resetSelection()
            fragment.setToolbarVisible(true)

            val selectToolBean = fragment.selectToolBean
            if (selectToolBean != null) {
                // reading the selected tool's code here ends in a NullPointerException
                selectToolBean.code
                throw NullPointerException()
            }
        }
    }

    override fun onHasDraw() {
        GlobalScope.launch(Dispatchers.Main) {
            fragment.turnPage()
        }
    }

    override fun onStickerNumberMax() {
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
