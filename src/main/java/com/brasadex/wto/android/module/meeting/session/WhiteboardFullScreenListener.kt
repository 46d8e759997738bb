/*
 * Adapts a whiteboard frame to SurfaceFragment2: the sharing flag, read as false when unset,
 * answers isFullScreen, and each full-screen change is sent on the fragment's channel.
 */
package com.brasadex.wto.android.module.meeting.session

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WhiteboardFullScreenListener(private val fragment: SurfaceFragment2) : WhiteboardFrameLayout.Callback {

    override fun isFullScreen(): Boolean {
        return fragment.sessionViewModel.sharingLive.value ?: false
    }

    override fun onFullScreenChanged(view: WhiteboardFrameLayout, isFull: Boolean) {
        // Channel send is a suspend function, so it runs in a coroutine launched from the
        // callback.
        GlobalScope.launch {
            fragment.channel.send(isFull)
        }
    }
}
