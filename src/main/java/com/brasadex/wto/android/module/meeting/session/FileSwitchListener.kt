package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileFragment
import kotlinx.android.synthetic.main.activity_meeting_session.*

/**
 * Each loading change of the file tab sets whether the pager may be swiped.
 */
class FileSwitchListener(private val activity: MeetingSessionActivity) : MeetingFileFragment.LoadingListener {

    override fun onLoadingChanged(isLoading: Boolean) {
        activity.pageEnabled = isLoading
        activity.viewPager.setScroll(isLoading)
    }

}
