/*
 * Installs each observed main surface view as the only child of the fragment's flMain container,
 * sized to fill it, after handing it to the fragment.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

class MainSurfaceViewObserver(private val fragment: SurfaceFragment2) :
    Observer<MainSessionSurfaceView> {

    override fun onChanged(view: MainSessionSurfaceView?) {
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.layoutParams = param
        // The null-safe assignment above skips a null view, which then throws NullPointerException
        // here before the fragment or container is touched.
        view ?: throw NullPointerException()
        fragment.setMainSurfaceView(view)
        // Clearing first keeps a single surface in flMain; removeAllViewsInLayout does not request
        // layout itself, which the following addView does.
        fragment.requireView().findViewById<FrameLayout>(R.id.flMain)
            .removeAllViewsInLayout()
        fragment.requireView().findViewById<FrameLayout>(R.id.flMain)
            .addView(view)
    }

}
