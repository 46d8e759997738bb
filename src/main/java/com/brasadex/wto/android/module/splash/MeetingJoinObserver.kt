/*
 * When meeting details arrive, it packs the room number and password into a JSON string and opens
 * the temporary join screen in "byRoomNum" mode.
 */
package com.brasadex.wto.android.module.splash

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import org.json.JSONObject

internal class MeetingJoinObserver(private val activity: SplashActivity) : Observer<MeetingDetailResult> {
    override fun onChanged(meetingDetailInfo: MeetingDetailResult) {
        // The JSON carries only the two keys meetingNo and meetingPassword, set from the meeting
        // inside the result.
        val detailJson = JSONObject().apply {
            put("meetingNo", meetingDetailInfo.meeting.meetingRoomNo)
            put("meetingPassword", meetingDetailInfo.meeting.meetingPassword)
        }.toString()

        TempJoinMeetingActivity.launcher.start(activity, detailJson, "byRoomNum")
    }
}
