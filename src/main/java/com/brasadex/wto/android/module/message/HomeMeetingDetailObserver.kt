/*
 * Opens a screen for a meeting whose details were loaded from the message home screen. A status
 * equal to "1" starts the meeting through MeetingBeginActivity's launcher, and any other status
 * opens MeetingDetailActivity.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.module.meeting.begin.MeetingBeginActivity
import com.brasadex.wto.android.module.meeting.detail.MeetingDetailActivity

internal class HomeMeetingDetailObserver(private val homeFragment: MessageFragment) : Observer<MeetingDetailResult> {

    override fun onChanged(result: MeetingDetailResult) {
        if (result.meeting.status == "1") {
            // Both branches launch nothing when the fragment's context is null.
            homeFragment.context?.let {
                MeetingBeginActivity.launcher.startMeeting(it, result.meeting.id)
            }
        } else {
            homeFragment.context?.let {
                MeetingDetailActivity.start(it, result.meeting.id)
            }
        }
    }
}
