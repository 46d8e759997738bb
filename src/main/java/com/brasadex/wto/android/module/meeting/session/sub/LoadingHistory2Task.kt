package com.brasadex.wto.android.module.meeting.session.sub

import kotlinx.coroutines.delay

class LoadingHistory2Task(
    private val fragment: WhiteboardFragment2,
    private val dataAndUserId: WhiteboardFragment2.DataAndUserId,
    private val en: Int?,
) {
    // Drops the pending entry for this path once the delay has passed
    suspend fun run() {
        delay(2000L)
        // With no paint path or url, the empty-string key is removed.
        fragment.urlJobs.remove(dataAndUserId.paintPath?.url ?: "")
    }
}
