/*
 * Forwards taps on the member dialog's end-or-leave button to its listener's bottom action.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.View

class MeetingMemberActionClickListener(private val dialog: MeetingMemberDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onRefreshListener.onBottomAction()
    }

}
