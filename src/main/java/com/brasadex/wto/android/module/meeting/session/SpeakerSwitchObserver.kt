/*
 * Enables the fragment's ivSwitchSpeaker button with its normal tint for every value other than 2
 * or 3, null included, and disables it with a grey tint for 2 and 3.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class SpeakerSwitchObserver(private val fragment: SurfaceFragment2) :
    Observer<Int> {

    override fun onChanged(integer: Int?) {
        if (integer != 3 && integer != 2) {
            // A null tint list restores the image's own colours.
            fragment.requireView().findViewById<ImageView>(R.id.ivSwitchSpeaker).imageTintList =
                null
            fragment.requireView().findViewById<ImageView>(R.id.ivSwitchSpeaker).isEnabled =
                true
        } else {
            fragment.requireView().findViewById<ImageView>(R.id.ivSwitchSpeaker).imageTintList =
                ColorStateList.valueOf(Color.GRAY)
            fragment.requireView().findViewById<ImageView>(R.id.ivSwitchSpeaker).isEnabled =
                false
        }
    }

}
