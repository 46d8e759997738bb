/*
 * Toggles the mic button. Each toggle also raises hands-up and passes the button's new selected
 * state to the session view model. When audio is off, the click only shows a toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R

internal class MicToggleClickListener(private val fragment: SurfaceFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!fragment.isAudioOn) {
            Toast.makeText(
                fragment.requireActivity(),
                R.string.mic_not_available,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // hands-up is set to true before the toggle, whichever way the button moves.
            fragment.sessionViewModel.handsUpLive.value = true
            // The selected state flips on every click. The new value goes to setCameraOn and also
            // picks the toast text: selected shows the mute message, unselected the unmute
            // message.
            v.isSelected = !v.isSelected
            fragment.sessionViewModel.setCameraOn(v.isSelected)
            val res = if (v.isSelected) {
                R.string.toast_rtc_mute_act
            } else {
                R.string.toast_rtc_unmute_act
            }
            Toast.makeText(fragment.requireActivity(), fragment.getString(res), Toast.LENGTH_SHORT)
                .show()
        }
    }

}
