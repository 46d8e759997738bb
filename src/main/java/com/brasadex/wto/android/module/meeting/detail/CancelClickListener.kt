/*
 * Asks for confirmation before cancelling the meeting. The ConfirmDialog gets a
 * CancelConfirmCallback, which starts the deletion only after the user confirms.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

class CancelClickListener(val activity: NewMeetingDetailActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val msg = activity.getString(R.string.wto_confirm_cancel_meeting)
        val callback = CancelConfirmCallback(this)
        ConfirmDialog(msg, "", callback).showSafely(activity.supportFragmentManager)
    }
}
