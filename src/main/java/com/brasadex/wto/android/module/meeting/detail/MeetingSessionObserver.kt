/*
 * Takes a MeetingToken and logs into IM with the activity's userId, the token's userSig and its
 * groupId, or an empty string when groupId is null. Login success opens MeetingSessionActivity
 * with the token fields and the meeting id kept in activity.title, then clears loading. Failure
 * clears loading and shows a toast with the error appended.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity

internal class MeetingSessionObserver(private val activity: NewMeetingDetailActivity) : Observer<MeetingToken> {
    override fun onChanged(result: MeetingToken) {
        WtoIMManager.getLazyInstance().login2(activity.userId, result.userSig, result.groupId ?: "", {
            MeetingSessionActivity.start(
                    activity,
                    result.token,
                    activity.title,
                    result.groupId ?: "",
                    result.userSig,
                    result.meetingRoomNo,
                    result.closing,
                    result.hostPanelId
            )
            activity.setLoading(false)
        }, {
            activity.setLoading(false)
            Toast.makeText(activity, "${activity.getString(R.string.im_login_error)}${it}", Toast.LENGTH_SHORT).show()
        })
    }
}
