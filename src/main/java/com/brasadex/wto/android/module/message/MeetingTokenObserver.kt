/*
 * Opens the meeting session screen for each token that arrives, using the token's fields plus the
 * meeting name fixed at construction; a null group id becomes an empty string.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity

/*监听token*/
class MeetingTokenObserver(private val activity: MsgMeetingBeginActivity, private val meetingName: String) : Observer<MeetingToken> {
    override fun onChanged(t: MeetingToken) {
        MeetingSessionActivity.start(activity, t.token, meetingName, t.GroupId
                ?: "", t.userSig, t.meetingRoomNo, t.closing, "")
    }
}
