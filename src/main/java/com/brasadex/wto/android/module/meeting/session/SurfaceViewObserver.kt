/*
 * Receives the main session surface view from the view model and stores it on the fragment. It
 * then refills the flMain frame with the fragment's whiteboard, not with the surface view it just
 * stored.
 */
package com.brasadex.wto.android.module.meeting.session

import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

internal class SurfaceViewObserver(private val fragment: SurfaceFragment2) :
    Observer<MainSessionSurfaceView>{

    override fun onChanged(t: MainSessionSurfaceView?) {
        fragment.mainSurfaceView = t!!
        // Old children are removed without requesting a layout pass; the addView that follows
        // triggers one.
        fragment.requireView().findViewById<FrameLayout>(R.id.flMain).removeAllViewsInLayout()
        fragment.requireView().findViewById<FrameLayout>(R.id.flMain).addView(fragment.whiteboard)
    }

}
