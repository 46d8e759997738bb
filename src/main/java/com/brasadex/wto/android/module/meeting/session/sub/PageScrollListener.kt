/*
 * Sets the opacity of the fragment's left and right arrows from the selected page index, dimming
 * one arrow to 0.4 at either end.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import com.example.lib_white_board.ui.view.sketchpad.IndexSelectListener

class PageScrollListener(private val fragment: WhiteboardFragment2) : IndexSelectListener {

    override fun onIndexSelected(index: Int) {
        // Index 0 or below dims the left arrow, 19 or above dims the right, and any index between,
        // such as 5, shows both at full opacity.
        if (index <= 0) {
            fragment.toLeft.alpha = 0.4f
            fragment.toRight.alpha = 1f
        } else if (index >= 19) {
            fragment.toLeft.alpha = 1f
            fragment.toRight.alpha = 0.4f
        } else {
            fragment.toLeft.alpha = 1f
            fragment.toRight.alpha = 1f
        }
    }
}
