/*
 * Asks for confirmation before leaving the meeting session. Confirming goes through
 * ExitDialogCallback, which reads the public activity field to finish the screen.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog

/**
 * UI交互，退出房间
 */
internal class ExitClickListener(val activity: MeetingSessionActivity) : View.OnClickListener {

    /**
     * The dialog gets the exit_room title and an empty message.
     */
    override fun onClick(v: View) {
        ConfirmDialog(
            activity.getString(R.string.exit_room),
            "",
            ExitDialogCallback(this)
        ).showSafely(activity.supportFragmentManager)
    }

}
