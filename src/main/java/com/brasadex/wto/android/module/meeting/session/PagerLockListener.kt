package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.widget.NoScrollViewPager

/**
 * Adds no overrides to NoScrollViewPager.TestCallback and only holds the activity.
 */
class PagerLockListener(private val activity: MeetingSessionActivity) : NoScrollViewPager.TestCallback {

}
