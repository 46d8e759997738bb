/*
 * On click, unless the whiteboard's callback reports full screen, sends the callback the inverse
 * of the clicked view's selected state.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View

class WhiteboardToggleClickListener(private val whiteboardLayout: WhiteboardFrameLayout) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (whiteboardLayout.callback?.isFullScreen() != true) {
            val selected = !v.isSelected
            whiteboardLayout.callback?.onFullScreenChanged(whiteboardLayout, selected)
        }
    }
}
