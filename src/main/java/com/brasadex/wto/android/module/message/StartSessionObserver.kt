/*
 * When a permission request comes back granted, opens the meeting session with the token, group
 * id, user signature, meeting number and closing values from the activity's launch extras. It then
 * finishes the activity, and a denied request does nothing.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class StartSessionObserver(private val activity: MsgMeetingBeginActivity, private val meetingName: String) : Observer<PermissionRequest> {
    override fun onChanged(t: PermissionRequest) {
        if (t.isGranted) {
            // Each missing extra becomes an empty string, and the last argument is always empty.
            MeetingSessionActivity
                    .start(activity,
                            activity.intent.getStringExtra("token") ?: "",
                            meetingName,
                            activity.intent.getStringExtra("groupId")
                                    ?: "",
                            activity.intent.getStringExtra("userSig") ?: "",
                            activity.intent.getStringExtra("meetingNum")
                                ?: "",
                            activity.intent.getStringExtra("closing") ?: "",
                            "")
            activity.finish()
        }
    }
}
