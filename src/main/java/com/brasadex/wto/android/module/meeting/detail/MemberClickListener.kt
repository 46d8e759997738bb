/*
 * On tap, opens the meeting member list through the activity's detail view model.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class MemberClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.detailViewModel.openMemberList(activity)
    }
}
