/*
 * Mutes the speaker through the session view model on each change, but only while the fragment's
 * cameraStart is R_ON. The observed value is ignored.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

internal class CameraStateObserver(private val fragment: SurfaceFragment2) :
    Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        if (fragment.cameraStart == SurfaceFragment2.CameraStart.R_ON) {
            fragment.sessionViewModel.setSpeakerMuted(true)
        }
    }
}
