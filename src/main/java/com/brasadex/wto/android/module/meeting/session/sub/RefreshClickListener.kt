package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RefreshClickListener(val fragment: WhiteboardFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        GlobalScope.launch(fragment.dispatcher) {
            // drawOnTouchSticker runs on fragment.dispatcher and its result goes straight to
            // refreshPaint.
            fragment.refreshPaint(fragment.paintView.drawOnTouchSticker())
        }
    }
}
