/*
 * Each click opens a new MemberDialog and stores it on the activity, so AddMemberCallback can
 * dismiss it later.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View
import com.brasadex.wto.android.dialog.MemberDialog

class AddMemberClickListener(val activity: NewMeetingDetailActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.memberDialog = MemberDialog(AddMemberCallback(this))
        activity.memberDialog?.showSafely(activity.supportFragmentManager)
    }
}
