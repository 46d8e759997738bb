/*
 * Overlap callback where each call only constructs a NoOpOverlapStateListener, leaving all
 * fragment state unchanged.
 */
package com.brasadex.wto.android.module.meeting.book.time

import com.brasadex.wto.android.widget.SelectView

internal object OverlapStateListenerImpl : SelectView.OverlapStateCallback {
    override fun onOverlappingStateChanged(overlapping: Boolean) {
        NoOpOverlapStateListener()
    }
}
