/*
 * Click handler that sends true on the fragment's toggleChannel while isSmall is set and otherwise
 * does nothing.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WhiteboardClickListener(private val whiteboardFragment: WhiteBoardFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (whiteboardFragment.isSmall) {
            // send can suspend, so it runs in a GlobalScope coroutine.
            GlobalScope.launch {
                whiteboardFragment.toggleChannel.send(true)
            }
        }
    }
}
