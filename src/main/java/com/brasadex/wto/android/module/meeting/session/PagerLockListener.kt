package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.widget.NoScrollViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Hands the pager's flag to the session's mic state.
 */
class PagerLockListener(private val activity: MeetingSessionActivity) : NoScrollViewPager.TestCallback {

    override fun onTest(value: Boolean) {
        // The write is launched on Dispatchers.Main because setting a LiveData value requires the
        // main thread, so it happens asynchronously after onTest returns.
        GlobalScope.launch(Dispatchers.Main) {
            activity.sessionViewModel.micOnLive.value = value
        }
    }
}
