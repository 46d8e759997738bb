/*
 * Bridges the whiteboard frame's full-screen callback to the fragment: the current state is read
 * from the view model's exitedLive value, and each change is sent on the fragment's toggleChannel.
 */
package com.brasadex.wto.android.module.meeting.session

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

//全屏切换的回调
class FullScreenClickListener(private val whiteboardFragment: WhiteBoardFragment2) : WhiteboardFrameLayout.Callback {
    override fun isFullScreen(): Boolean {
        // A null value counts as not full screen.
        return whiteboardFragment.sessionViewModel.exitedLive.value ?: false
    }

    override fun onFullScreenChanged(view: WhiteboardFrameLayout, isFullScreen: Boolean) {
        //全屏点击
        GlobalScope.launch {
            // send can suspend, so it runs in a GlobalScope coroutine rather than on the calling
            // thread.
            whiteboardFragment.toggleChannel.send(isFullScreen)
        }
    }
}
