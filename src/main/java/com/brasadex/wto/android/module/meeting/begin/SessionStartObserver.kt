/*
 * Handles a permission request result. If the request is granted, it reads session details from
 * the activity's intent, logs into the IM manager, and starts the meeting session screen on
 * success. A denied request does nothing.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class SessionStartObserver(private val activity: MeetingBeginActivity) : Observer<PermissionRequest> {
    override fun onChanged(request: PermissionRequest) {
        if (request.isGranted) {
            // Missing extras fall back to empty strings, so login is still attempted with blank
            // values.
            val userSig = activity.intent.getStringExtra("userSig") ?: ""
            val groupId = activity.intent.getStringExtra("groupId") ?: ""
            val token = activity.intent.getStringExtra("token") ?: ""
            val meetingNum = activity.intent.getStringExtra("meetingNum") ?: ""
            // The first lambda runs when login succeeds. The trailing lambda runs on failure and
            // appends the error to the failure-prefix toast text.
            WtoIMManager.lazyInstance.login2(activity.userId, userSig, groupId, {
                MeetingSessionActivity.start(
                        activity,
                        token,
                        activity.meetingId,
                        groupId,
                        userSig,
                        meetingNum,
                        activity.intent.getStringExtra("closing") ?: "",
                        ""
                )
            }) {
                val toast = Toast.makeText(activity, activity.getString(R.string.wto_failure_prefix) + it, Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }
}
