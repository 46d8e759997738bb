/*
 * Maps observed surface codes to fragment actions: 10 and 11 turn the camera on or off with a
 * toast, 20 and 21 switch audio on or off, and 4, null or any other value do nothing.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class SurfaceStateObserver(private val fragment: SurfaceFragment2) :
    Observer<Int> {
    override fun onChanged(integer: Int?) {
        when (integer) {
            4 -> {
            }
            10 -> {
                fragment.switchCamera(true)
                Toast.makeText(fragment.requireActivity(), R.string.toast_camera_on, Toast.LENGTH_SHORT).show()
            }
            11 -> {
                fragment.switchCamera(false)
                Toast.makeText(fragment.requireActivity(), R.string.toast_camera_off, Toast.LENGTH_SHORT).show()
            }
            20 -> {
                fragment.switchAudio(true)
            }
            21 -> {
                fragment.switchAudio(false)
            }
        }
    }

}
