/*
 * Takes a name and number from InviteInputDialog and sends a phone share under the activity's
 * title. It then closes the activity's shareDialog and shows a success toast; unlike
 * AddMemberCallback, it records no address.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.InviteInputDialog

class EditMemberCallback(private val owner: ContactItemClickListener): InviteInputDialog.InviteListener {
    override fun onInvite(name: String, info: String) {
        owner.parent.activity.meetingBeginViewModel.shareToPhone(owner.parent.activity.title, name, info)
        owner.parent.activity.shareDialog?.dismiss()
        val installToast = Toast.makeText(owner.parent.activity, R.string.invitation_sent_success_tip , Toast.LENGTH_SHORT)
        installToast.show()
    }
}
