/*
 * When a meeting's details arrive, copies the room number and password onto JumpActivity. It then
 * starts HomeActivity and TempJoinMeetingActivity in mode "byRoomNum" with those two values as a
 * JSON string, and finishes the jump screen.
 */
package com.brasadex.wto.android.module.splash

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import org.json.JSONObject

internal class JoinMeetingObserver(private val activity: JumpActivity) : Observer<MeetingDetailResult> {
    override fun onChanged(result: MeetingDetailResult) {
        val meetingObj = JSONObject()
        activity.meetingRoomNo = result.meeting.meetingRoomNo
        activity.meetingPassword = result.meeting.meetingPassword
        // Builds for example {"meetingNo":"…","meetingPassword":"…"}. With org.json, putting a
        // null value removes the key instead of storing it.
        meetingObj.put("meetingNo", result.meeting.meetingRoomNo)
        meetingObj.put("meetingPassword", result.meeting.meetingPassword)

        HomeActivity.launcher.start(activity)
        TempJoinMeetingActivity.launcher.start(
            activity,
            meetingObj.toString(),
            "byRoomNum"
        )
        // Finishing here drops JumpActivity once both screens are started.
        activity.finish()
    }
}
