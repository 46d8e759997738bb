package com.brasadex.wto.android.module.meeting.join

import android.widget.Toast
import androidx.lifecycle.Observer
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
        // A missing groupId becomes an empty string for both login and launch; the session opens
        // only after IM login succeeds.
        WtoIMManager.lazyInstance.login2(t.participant.identifier, t.userSig, t.groupId ?: "", {
            MeetingSessionActivity.Launcher.startWithTempUser(
                activity,
                t.token,
                t.id,
                t.participant.id,
                t.participant.identifier,
                t.groupId ?: "",
                t.userSig,
                "visitor",
                t.meetingRoomNo,
                t.closing,
                t.hostPanelId,
                t.media.allAudio.equals("on")
            )
        }, {
            TempJoinMeetingActivity.getJoinMeetingViewModelOf(activity).loadingLiveData.b(false)
            // On IM login failure the error text is appended to a fixed message and shown as a
            // long toast.
            Toast.makeText(activity, activity.getString(2131886879) + it, Toast.LENGTH_LONG).show()
        })
    }
}
