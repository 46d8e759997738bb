/*
 * Closes the member dialog when its dismiss icon is tapped.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.View

class MeetingMemberDismissClickListener(private val dialog: MeetingMemberDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
