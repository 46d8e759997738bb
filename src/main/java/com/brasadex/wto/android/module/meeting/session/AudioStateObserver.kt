/*
 * On a false value it marks the fragment's ivAudio view selected and calls setCameraOn(true); true
 * is ignored, and requireView throws if the fragment has no view.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class AudioStateObserver(private val fragment: SurfaceFragment2) :
    Observer<Boolean> {

    override fun onChanged(b: Boolean) {
        if (!b) {
            fragment.requireView().findViewById<ImageView>(R.id.ivAudio).isSelected = true
            fragment.sessionViewModel.setCameraOn(true)
        }
    }
}
