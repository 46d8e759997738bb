/*
 * When the contacts dialog opened by PermissionResultConsumer closes, reloads meeting info by the
 * session's meeting id and reloads the meeting detail.
 */
package com.brasadex.wto.android.module.meeting.session

import android.content.DialogInterface

internal class OwnerDismissListener(private val owner: PermissionResultConsumer<*>) :
    DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.viewModel.fetchMeetingInfo(owner.viewModel.session.meetingId)
        owner.viewModel.fetchMeetingDetail()
    }
}
