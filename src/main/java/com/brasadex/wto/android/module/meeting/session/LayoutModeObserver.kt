/*
 * Resizes the main video frame for landscape or portrait as the observed flag changes, swaps the
 * surface background, and hides or shows the bottom bar. Both sizes are derived from the
 * fragment's screenWidth, and a null value throws at the !! assertion.
 */
package com.brasadex.wto.android.module.meeting.session

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.jetbrains.anko.backgroundColor

class LayoutModeObserver(private val fragment: SurfaceFragment2): Observer<Boolean> {

    override fun onChanged(horizontally: Boolean?) {
        // Landscape uses the screen width as the frame height and keeps 16:9 for the width; for
        // example, a screenWidth of 1080 gives a frame 1080 tall by 1920 wide.
        if (horizontally!!) {
            fragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.height =
                fragment.screenWidth
            fragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.width =
                fragment.screenWidth * 16 / 9
            fragment.requireView().findViewById<ConstraintLayout>(R.id.mlSurface)
                .backgroundColor = Color.BLACK
            fragment.requireView().findViewById<View>(R.id.bottomBar).visibility = View.GONE
        } else {
            // Portrait spans the full width with a 9:16 height; integer division turns 1080 wide
            // into 607 tall.
            fragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.width =
                fragment.screenWidth
            fragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.height =
                fragment.screenWidth * 9 / 16
            fragment.requireView().findViewById<ConstraintLayout>(R.id.mlSurface)
                .backgroundColor = Color.parseColor("#f5f5f5")
            fragment.requireView().findViewById<View>(R.id.bottomBar).visibility = View.VISIBLE
            // RTC is resumed only on the switch back to portrait.
            fragment.sessionViewModel.resumeRtc()
        }
        // requestLayout makes the changed layout params take effect, because editing the params
        // object alone does not trigger a new layout pass.
        try {
            fragment.requireView().findViewById<FrameLayout>(R.id.flMain).requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
