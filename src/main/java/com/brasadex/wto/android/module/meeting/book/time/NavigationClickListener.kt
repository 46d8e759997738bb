/*
 * Toolbar back navigation only calls showTimeSelect(false) on the meeting view model.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View

internal class NavigationClickListener(private val fragment: BookTimeSelectFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.meetingViewModel.showTimeSelect(false)
    }
}
