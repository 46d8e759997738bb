/*
 * Drives the activity through session states. State 2 reports the user online, clears both loading
 * indicators and refreshes the meeting; 3 reports offline, shows the second indicator and starts a
 * ten-second timeout. State 4 reports online, shows a toast and restarts the local stream with the
 * saved RTC state. Other values, including 0 and null, do nothing. The reconnectingRandom marker
 * ties each timeout to the state change that started it.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.im.WtoIMManager
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SessionStateObserver(private val activity: MeetingSessionActivity) :
    Observer<Int> {

    override fun onChanged(integer: Int?) {
        when (integer) {
            2 -> {
                WtoIMManager.lazyInstance.sendUserStatus(true)
                activity.loading = false
                activity.setLoading2(false)
                if (activity.hasNetworkDisabled) {
                    activity.hasNetworkDisabled = false
                }
                // A missing meetingId is sent as an empty string.
                activity.detailViewModel.refreshMeeting(
                    activity.intent.getStringExtra(
                        "meetingId"
                    ) ?: ""
                )
            }
            0 -> {
            }
            3 -> {
                WtoIMManager.lazyInstance.sendUserStatus(false)
                // Saved before reconnecting so state 4 can restart the local stream with whether
                // RTC was active.
                activity.sessionActive = activity.sessionViewModel.isRtcActive()
                activity.setLoading2(true)
                var time = UUID.randomUUID().toString()
                // A fresh UUID marks this reconnect attempt, replacing any earlier one.
                activity.reconnectingRandom = time
                // Give up after 10 seconds unless a newer state replaced the marker
                GlobalScope.launch(Dispatchers.Main) {
                    var random = activity.reconnectingRandom
                    delay(10000)
                    // For example, state 3 followed by 4 after four seconds: 4 writes a new UUID,
                    // so this coroutine returns without a dialog; a second 3 also cancels the
                    // first timeout.
                    if (activity.reconnectingRandom != random) {
                        return@launch
                    }
                    activity.setLoading2(false)
                    activity.showConnectionDialog()
                }
            }
            4 -> {
                WtoIMManager.lazyInstance.sendUserStatus(true)
                Toast.makeText(activity, R.string.toast_reconnected, Toast.LENGTH_SHORT).show()
                var time = UUID.randomUUID().toString()
                // Writing a new marker cancels any timeout still pending from state 3.
                activity.reconnectingRandom = time
                activity.setLoading2(false)
                activity.sessionViewModel.startLocalStream(activity.sessionActive)
                activity.loading = false
            }
        }
    }
}
