/*
 * Once a meeting is created, closes the booking screen, opens the new meeting's detail screen with
 * its id and true, and shows a short success toast.
 */
package com.brasadex.wto.android.module.meeting.book

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.AddMeetingResult
import com.brasadex.wto.android.module.meeting.detail.NewMeetingDetailActivity

internal class MeetingCreatedObserver2(
    private val activity: BookMeetingActivity
) : Observer<AddMeetingResult> {
    override fun onChanged(result: AddMeetingResult) {
        activity.finish()
        NewMeetingDetailActivity.start(activity, result.id, true)
        Toast.makeText(activity, "创建会议成功", Toast.LENGTH_SHORT).show()
    }
}
