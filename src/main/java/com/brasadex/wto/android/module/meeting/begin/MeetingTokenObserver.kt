/*
 * Turns a join token into a running session. It logs the current user into IM with the token's
 * user signature and group, and only after that login succeeds does it open MeetingSessionActivity
 * with the token fields and the activity's meeting id. A failed login shows a short toast with the
 * failure text appended and opens nothing.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity

internal class MeetingTokenObserver(private val activity: MeetingBeginActivity): Observer<MeetingToken>{
    override fun onChanged(token: MeetingToken) {
        // A null groupId is sent as an empty string, both to the login and to the session screen.
        WtoIMManager.getInstance().login2(activity.userId, token.userSig, token.groupId ?: "", {
            MeetingSessionActivity.start(
                activity,
                token.token,
                activity.meetingId,
                token.groupId ?: "",
                token.userSig,
                token.meetingRoomNo,
                token.closing,
                token.hostPanelId)
        }, {
            Toast.makeText(activity, activity.getString(R.string.app_common_login_im_failed) + "$it", Toast.LENGTH_SHORT).show()
        })
    }

}
