/*
 * Passes the name and contact info entered in the SMS-mode invite dialog to the view model's
 * shareToPhone, along with the activity's meeting id.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.dialog.InviteInputDialog

class ContactInfoCallback(private val holder: InviteItemClickHandler) : InviteInputDialog.InviteListener {
    override fun onInvite(name: String, info: String) {
        holder.parent.activity.viewModelOf.shareToPhone(
                holder.parent.activity.meetingId, name, info
        )
    }
}
