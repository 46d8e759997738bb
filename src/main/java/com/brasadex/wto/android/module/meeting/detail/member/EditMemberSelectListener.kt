/*
 * Forwards each checkbox change in the member list to the activity's view model, passing the row's
 * meetingMember and its new checked state.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import com.brasadex.wto.android.bean.meeting.SelectMember

class EditMemberSelectListener(private val activity: EditMemberActivity) :
    MemberAdapter.OnMemberCheckListener {

    override fun onCheckChanged(holder: MemberAdapter.MemberViewHolder, item: SelectMember, checked: Boolean) {
        EditMemberActivity.obtainViewModel(activity).selectMember(item.meetingMember, checked)
    }

}
