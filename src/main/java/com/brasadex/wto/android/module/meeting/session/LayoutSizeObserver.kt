/*
 * Resizes the whiteboard's main frame when the orientation flag changes and switches the surface
 * background to match. True gives a 16:9 box whose height equals the screen width. False gives a
 * 16:9 box whose width equals the screen width. The layout params are changed in place and take
 * effect only after requestLayout.
 */
package com.brasadex.wto.android.module.meeting.session

import android.graphics.Color
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import org.jetbrains.anko.backgroundColor

//控制layout窗口在横竖屏状态下的显示大小
class LayoutSizeObserver(private val whiteboardFragment: WhiteBoardFragment2) : Observer<Boolean> {
    override fun onChanged(b: Boolean) {
        //横屏
        if (b) {
            // Example: a screenWidth of 1080 gives a height of 1080 and a width of 1080*16/9 =
            // 1920; integer division drops any fraction.
            whiteboardFragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.height = whiteboardFragment.screenWidth
            whiteboardFragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.width = whiteboardFragment.screenWidth * 16 / 9
            whiteboardFragment.requireView().findViewById<ConstraintLayout>(R.id.mlSurface).backgroundColor = Color.BLACK
        } else {
            // Example: a screenWidth of 1080 gives a width of 1080 and a height of 1080*9/16 =
            // 607, since the .5 is truncated.
            whiteboardFragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.width = whiteboardFragment.screenWidth
            whiteboardFragment.requireView().findViewById<FrameLayout>(R.id.flMain).layoutParams.height = whiteboardFragment.screenWidth * 9 / 16
            whiteboardFragment.requireView().findViewById<ConstraintLayout>(R.id.mlSurface).backgroundColor = Color.parseColor("#f5f5f5")
        }
        // requireView throws when the fragment has no view; here the exception is printed and
        // swallowed, so the observer returns normally.
        try {
            whiteboardFragment.requireView().findViewById<FrameLayout>(R.id.flMain).requestLayout()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
