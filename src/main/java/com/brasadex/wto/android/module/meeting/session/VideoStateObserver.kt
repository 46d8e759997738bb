/*
 * Applies a Boolean to the session view model's mic, speaker and video settings. True disables the
 * mic, mutes the speaker and enables video. False takes the mic setting from isCameraOn, and both
 * speaker mute and video from whether ivVedio is selected.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class VideoStateObserver(private val fragment: SurfaceFragment2) :
    Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        if (b) {
            fragment.sessionViewModel.setMicEnabled(false)
            fragment.sessionViewModel.setSpeakerMuted(true)
            fragment.sessionViewModel.setVideoEnabled(true)
        } else {
            if (fragment.isCameraOn) {
                fragment.sessionViewModel.setMicEnabled(true)
            } else {
                fragment.sessionViewModel.setMicEnabled(false)
            }
            fragment.sessionViewModel.setSpeakerMuted(fragment.requireView().findViewById<ImageView>(R.id.ivVedio).isSelected)
            fragment.sessionViewModel.setVideoEnabled(fragment.requireView().findViewById<ImageView>(R.id.ivVedio).isSelected)
        }
    }

}
