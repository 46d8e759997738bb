/*
 * Turns the fragment's video on or off, whichever is the opposite of its current camera state,
 * when the stream emits; the emitted value is ignored. Each direction asks the session view model
 * to change the camera for the current IM group, passing a success and a failure callback.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.ImageView
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.im.WtoIMManager
import io.reactivex.functions.Consumer

internal class VideoToggleObserver(private val fragment: SurfaceFragment2) : Consumer<Any> {

    override fun accept(t: Any) {
        // ivVedio is selected while video is off and unselected while it is on, so the success
        // callbacks set it opposite to the new camera state.
        val v = fragment.requireView().findViewById<ImageView>(R.id.ivVedio)
        if (!fragment.isCameraOn) {
            // On success, the local camera switches on, the speaker is unmuted and hands-up is
            // cleared. Screen sharing is turned on only if the current account's id is in the
            // call, and a toast confirms.
            fragment.sessionViewModel.requestCameraOn(WtoIMManager.instance.groupId,
                {
                    fragment.switchCamera(true, false)
                    v.isSelected = false
                    if (fragment.sessionViewModel.isUserInCall(AccountController.instance.userInfo2.id)) {
                        fragment.sessionViewModel.setScreenSharing(true)
                    }
                    fragment.sessionViewModel.setSpeakerMuted(false)
                    fragment.sessionViewModel.setHandsUp(false)
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.toast_rtc_screen_live_act,
                        Toast.LENGTH_SHORT
                    ).show()
                }, {
                    // On failure, the callback value is shown as a toast; the button and camera
                    // stay as they were.
                    Toast.makeText(
                        fragment.requireActivity(),
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                })
        } else {
            // This mirrors the on path. Success switches the camera off, selects the icon, mutes
            // the speaker, raises hands-up and stops screen sharing if the user is in the call.
            fragment.sessionViewModel.requestCameraOff(WtoIMManager.instance.groupId,
                {
                    fragment.switchCamera(false, false)
                    v.isSelected = true
                    if (fragment.sessionViewModel.isUserInCall(AccountController.instance.userInfo2.id)) {
                        fragment.sessionViewModel.setScreenSharing(false)
                    }
                    fragment.sessionViewModel.setSpeakerMuted(true)
                    fragment.sessionViewModel.setHandsUp(true)
                    Toast.makeText(
                        fragment.requireActivity(),
                        R.string.toast_rtc_screen_unlive_act,
                        Toast.LENGTH_SHORT
                    ).show()
                }, {
                    Toast.makeText(
                        fragment.requireActivity(),
                        it,
                        Toast.LENGTH_SHORT
                    ).show()
                })
        }
    }

}
