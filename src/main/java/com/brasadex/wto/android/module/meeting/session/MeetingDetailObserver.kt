/*
 * Passes the meeting id from each new meeting detail value to the surface fragment as its session
 * tag, so the tag always follows the latest detail.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailInfo

/**
 * 会议详情变化时设置当前会议编号
 */
class MeetingDetailObserver(private val fragment: SurfaceFragment2) : Observer<MeetingDetailInfo> {
    override fun onChanged(info: MeetingDetailInfo) {
        fragment.setSessionTag(info.meeting.id)
    }
}
