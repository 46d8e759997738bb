package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshClickListener(val fragment: WhiteboardFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        GlobalScope.launch(fragment.whiteboardContext) {
            // drawOnTouchSticker runs on the board's context and its result goes straight to
            // sendStickerSave.
            fragment.sendStickerSave(fragment.paintView.drawOnTouchSticker())
        }
    }
}
