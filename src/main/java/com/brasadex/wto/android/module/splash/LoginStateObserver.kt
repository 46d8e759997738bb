/*
 * Acts on JumpActivity's login check. When the user is logged in and the launching intent has a
 * data URI, it stores the URI's meetingId query parameter on the activity and asks the meeting
 * view model to load that meeting. When the user is not logged in, it shows a toast and opens
 * AccountActivity.
 */
package com.brasadex.wto.android.module.splash

import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.user.account.AccountActivity

internal class LoginStateObserver(private val activity: JumpActivity) : Observer<Boolean> {
    override fun onChanged(loggedIn: Boolean?) {
        // A null state counts as not logged in.
        if (loggedIn == true) {
            // Logged in without intent data leads to no further action here.
            if (activity.intent?.data != null) {
                val uri: Uri = activity.intent.data!!
                activity.meetingId = uri.getQueryParameter("meetingId")
                activity.meetingBeginViewModel.loadMeetingDetail(activity.meetingId)
            }

        } else {
            Toast.makeText(activity, activity.getString(R.string.wto_toast_not_logged_in), Toast.LENGTH_LONG).show()
            AccountActivity.start(activity)
        }

    }
}
