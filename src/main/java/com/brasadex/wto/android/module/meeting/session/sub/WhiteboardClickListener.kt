package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Insert cancel: the selected picture is taken off the board inside a coroutine on the board's
 * context, and its removal (operate 24) is sent with its id.
 */
class WhiteboardClickListener(private val fragment: WhiteboardFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        GlobalScope.launch(fragment.whiteboardContext) {
            fragment.sendImageMessage(fragment.paintView.deleteSelectedSticker())
        }
    }
}
