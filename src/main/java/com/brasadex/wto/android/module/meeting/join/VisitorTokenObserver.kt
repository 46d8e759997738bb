/*
 * Turns a visitor meeting token into an IM login with the token's participant identity and, on
 * success, a meeting session in the visitor role.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity

/**
 * @ClassName VisitorTokenObserver
 */
internal class VisitorTokenObserver(
    private val activity: TempJoinMeetingActivity
) : Observer<MeetingToken> {

    override fun onChanged(t: MeetingToken) {
        WtoIMManager.lazyInstance.login2(t.participant.identifier, t.userSig, t.GroupId ?: "", {
            // Unlike the guest path, the participant id and identifier are passed on, and allAudio
            // equal to on becomes true.
            MeetingSessionActivity.startWithTempUser(
                activity,
                t.token,
                t.id,
                t.participant.id,
                t.participant.identifier,
                t.GroupId ?: "",
                t.userSig,
                "visitor",
                t.meetingRoomNo,
                t.closing,
                t.hostPanelId,
                t.media.allAudio.equals("on")
            )
        }, {
            // The loading flag is cleared before the toast so the screen does not stay busy after
            // a failed login.
            TempJoinMeetingActivity.getJoinMeetingViewModelOf(activity).loadingLiveData.value = false
            Toast.makeText(activity, activity.getString(R.string.wto_failure_prefix) + it, Toast.LENGTH_LONG).show()
        })
    }
}
