/*
 * Connects the fragment's rvSubSurface list to the RTC session manager's tasks. Each consumed task
 * scrolls the list to the top, and hasPendingTask returns true only when the list exists and is
 * not computing layout.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.lib.video.session.RTCSessionManager

class SubSurfaceScrollListener(private val fragment: SurfaceFragment2) :
    RTCSessionManager.TaskListener {

    override fun onTaskConsumed() {
        try {
            fragment.requireView().findViewById<RecyclerView>(R.id.rvSubSurface)
                .scrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasPendingTask(): Boolean {
        return fragment.view?.findViewById<RecyclerView>(R.id.rvSubSurface)
            ?.isComputingLayout == false
    }

}
