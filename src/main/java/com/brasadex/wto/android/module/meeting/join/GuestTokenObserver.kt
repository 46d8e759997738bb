/*
 * Turns a guest meeting token into an IM login and, once that login succeeds, a meeting session in
 * the normal role.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity

/**
 * @ClassName GuestTokenObserver
 */
internal class GuestTokenObserver(
    private val activity: TempJoinMeetingActivity
) : Observer<MeetingToken> {

    override fun onChanged(t: MeetingToken) {
        // Logs in with the current account's userInfo2 id rather than a participant from the
        // token, and a null GroupId becomes an empty group.
        WtoIMManager.lazyInstance.login2(AccountController.instance.userInfo2.id, t.userSig, t.GroupId ?: "", {
            MeetingSessionActivity.startWithTempUser(
                activity,
                t.token,
                t.id,
                "",
                "",
                t.GroupId ?: "",
                t.userSig,
                "normal",
                t.meetingRoomNo,
                t.closing,
                t.hostPanelId,
                t.media.allAudio.equals("on")
            )
        }, {
            // On login failure only a toast with the error is shown, and no session is started.
            Toast.makeText(activity, activity.getString(R.string.wto_failure_prefix) + it, Toast.LENGTH_LONG).show()
        })
    }
}
