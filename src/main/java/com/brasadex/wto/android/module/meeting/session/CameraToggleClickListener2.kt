/*
 * Debounced handler for the camera tab of the session bottom bar: a single click is forwarded to
 * the bar's tab listener, and rapid clicks only show a too-fast toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.R

/**
 * 防抖点击回调
 */
class CameraToggleClickListener2(private val bar: SessionBottomBar, l: Long) : DebouncedClickListener(l) {
    override fun onSingleClick(v: View) {
        // Reports tab 0 with tvCamera's current selected state; unlike the voice and video
        // listeners, it does not flip that state itself.
        bar.tabClickListener?.onTabClick(0, bar.tvCamera.isSelected)
    }

    override fun onRapidClick(v: View) {
        Toast.makeText(bar.context, bar.context.getString(R.string.wto2_in_the_meeting_click_too_fast), Toast.LENGTH_SHORT).show()
    }
}
