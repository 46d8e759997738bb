/*
 * Refresh action that resets the dialog fragment to page 1, then reloads meetings from page 1.
 */
package com.brasadex.wto.android.module.meeting

internal class DialogRefreshRunnable(private val fragment: MeetingListDialogFragment) : Runnable {
    override fun run() {
        fragment.run {
            loadPage(1)
            meetingViewModel.loadMeetings(1)
        }
    }
}
