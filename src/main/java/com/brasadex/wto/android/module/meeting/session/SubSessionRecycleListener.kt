package com.brasadex.wto.android.module.meeting.session

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.lib.video.session.refactor.SubSessionSurfaceView

class SubSessionRecycleListener internal constructor() : RecyclerView.OnChildAttachStateChangeListener {

    override fun onChildViewAttachedToWindow(view: View) {
    }

    /**
     * A child that is not a SubSessionSurfaceView fails the cast; the exception is only logged.
     * Attach does nothing.
     */
    override fun onChildViewDetachedFromWindow(view: View) {
        try {
            val s = view as SubSessionSurfaceView
            s.releaseSurfaceView()
            System.gc()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
