/*
 * When true arrives, unmutes the device microphone; false does nothing. A null audioManager skips
 * the call.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

internal class MicMuteObserver(private val activity: MeetingSessionActivity) :
    Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        if (t) {
            activity.audioManager?.isMicrophoneMute = false
        }
    }

}
