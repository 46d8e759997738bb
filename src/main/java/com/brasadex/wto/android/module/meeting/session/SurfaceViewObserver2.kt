/*
 * Hands each observed main surface view to the fragment with full-size layout params, without
 * adding it to any container; a null view throws NullPointerException.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.brasadex.wto.lib.video.session.refactor.MainSessionSurfaceView

class SurfaceViewObserver2(private val fragment: SurfaceFragment2) :
    Observer<MainSessionSurfaceView> {

    override fun onChanged(view: MainSessionSurfaceView?) {
        val param = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.layoutParams = param
        view ?: throw NullPointerException()
        fragment.setMainSurfaceView(view)
    }

}
