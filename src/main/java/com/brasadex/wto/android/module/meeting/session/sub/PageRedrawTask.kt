/*
 * Redraws the whiteboard's current page once per tick of pageChannel, starting at the first tick.
 * With the first redraw it also calls the selected user, falling back to the current user, and
 * turns audio off.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PageRedrawTask(private val fragment: WhiteboardFragment2) {
    // Redraws the page on screen on every tick of pageChannel (a page switched, undone or restored);
    // the first tick also selects the initial user
    suspend fun run() {
        // A boxed flag, so the blocks launched on Main can read and clear the same value.
        val isFirst = Ref.BooleanRef()
        isFirst.element = true
        fragment.pageChannel.receive()
        // The loop never returns on its own; only cancellation, or a receive on a closed channel,
        // which throws, ends it.
        while (true) {
            fragment.paintView.redraw(fragment.paintView.currentIndex)
            GlobalScope.launch(Dispatchers.Main) {
                // Main-thread blocks run one at a time in launch order, so only the first selects
                // a user.
                if (isFirst.element) {
                    // An empty selected id falls back to the current user.
                    fragment.sessionViewModel.callUser(if (fragment.sessionViewModel.selectedUserId.isNotEmpty()) fragment.sessionViewModel.selectedUserId else fragment.sessionViewModel.currentUserId)
                    fragment.sessionViewModel.audioOnLive.value = false
                    isFirst.element = false
                }
            }
            fragment.pageChannel.receive()
        }
    }
}
