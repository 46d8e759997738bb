/*
 * Handles the member dialog's settings button: DebouncedClickListener sorts taps by the given
 * interval, and only non-rapid ones call onTopAction.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.View
import com.brasadex.wto.android.DebouncedClickListener

class ThrottleClickListener(private val dialog: MeetingMemberDialog, debounceInterval: Long) : DebouncedClickListener(debounceInterval) {
    override fun onSingleClick(view: View) {
        dialog.onRefreshListener.onTopAction()
    }

    override fun onRapidClick(view: View) {
        //快速点击也不做任何处理
    }

}
