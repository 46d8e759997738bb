/*
 * Debounced handler for the voice tab: a single click flips tvVoice's selected state and reports
 * it as tab 1 to the bar's listener, and rapid clicks only show a toast.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.DebouncedClickListener
import com.brasadex.wto.android.R

/**
 * 防抖点击回调
 */
class VoiceToggleClickListener(private val bar: SessionBottomBar, l: Long) : DebouncedClickListener(l) {
    override fun onSingleClick(v: View) {
        // The flip happens before the callback, so the listener receives the new state; the flip
        // also happens when tabClickListener is null.
        bar.tvVoice.isSelected = !bar.tvVoice.isSelected
        bar.tabClickListener?.onTabClick(1, bar.tvVoice.isSelected)
    }

    override fun onRapidClick(v: View) {
        Toast.makeText(bar.context, bar.context.getString(R.string.wto2_in_the_meeting_click_too_fast), Toast.LENGTH_SHORT).show()
    }
}
