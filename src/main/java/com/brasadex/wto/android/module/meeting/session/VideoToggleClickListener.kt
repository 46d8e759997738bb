/*
 * Debounced handler for the video tab: a single click flips tvVideo's selected state and reports
 * it as tab 2 to the bar's listener, and rapid clicks only show a toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.R

/**
 * 防抖点击回调
 */
class VideoToggleClickListener(private val bar: SessionBottomBar, l: Long) : DebouncedClickListener(l) {
    override fun onSingleClick(v: View) {
        // The flip happens before the callback, so the listener receives the new state; the flip
        // also happens when tabClickListener is null.
        bar.tvVideo.isSelected = !bar.tvVideo.isSelected
        bar.tabClickListener?.onTabClick(2, bar.tvVideo.isSelected)
    }

    override fun onRapidClick(v: View) {
        Toast.makeText(bar.context, bar.context.getString(R.string.wto2_in_the_meeting_click_too_fast), Toast.LENGTH_SHORT).show()
    }
}
