/*
 * Overlap callback that ignores every change; the overlap flag is set through SelectChangeHandler
 * instead.
 */
package com.brasadex.wto.android.module.meeting.book.time

import com.brasadex.wto.android.widget.SelectView

internal class NoOpOverlapStateListener : SelectView.OverlapStateCallback {
    override fun onOverlappingStateChanged(overlapping: Boolean) {
        // Do nothing
    }
}
