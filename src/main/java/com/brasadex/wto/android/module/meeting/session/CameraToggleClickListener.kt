/*
 * Reacts to the camera button based on fragment state. If the camera is on, it registers a camera
 * listener with the session view model. Otherwise it shows a tip toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

internal class CameraToggleClickListener(private val fragment: SurfaceFragment2) :
    View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.isCameraOn) {
            // The callback's boolean picks the open or close toast, and the same value is passed
            // to setSpeakerMutedFlag.
            fragment.sessionViewModel.registerCameraListener {
                Toast.makeText(
                    fragment.requireActivity(),
                    if (it) R.string.camera_open else R.string.camera_close,
                    Toast.LENGTH_SHORT
                ).show()
                fragment.sessionViewModel.setSpeakerMutedFlag(it)
            }
        } else {
            Toast.makeText(fragment.requireActivity(), R.string.toast_rtc_open_tips, Toast.LENGTH_SHORT)
                .show()
        }
    }

}
