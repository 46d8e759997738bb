/*
 * Passes the name and info from the invite input dialog to the view model's shareToEmail with the
 * activity's meeting id.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.dialog.InviteInputDialog

class NameInfoDialogCallback(
    private val viewModel: InviteClickListener
) : InviteInputDialog.InviteListener {
    override fun onInvite(name: String, info: String) {
        viewModel.activity.viewModelOf.shareToEmail(viewModel.activity.meetingId, name, info)
    }
}
