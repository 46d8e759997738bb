/*
 * On click, builds an invite input dialog whose callback shares by email and shows it.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View
import com.brasadex.wto.android.dialog.InviteInputDialog

class InviteClickListener(val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Stored on the activity so that ToastMessageObserver can dismiss and clear it once a
        // share result message arrives.
        activity.shareDialog = InviteInputDialog(NameInfoDialogCallback(this))
        activity.shareDialog?.showSafely(activity.supportFragmentManager)
    }
}
