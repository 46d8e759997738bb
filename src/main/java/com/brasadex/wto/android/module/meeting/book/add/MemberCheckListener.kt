/*
 * Bridges list check callbacks to AddMemberViewModel. Each change hands the row's meetingMember
 * and the new checked state to selectMember, with the view model looked up through viewModelOf on
 * every call.
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.module.meeting.book.add.MemberListAdapter.MemberViewHolder
import com.brasadex.wto.android.module.meeting.book.add.MemberListAdapter.OnMemberCheckListener

class MemberCheckListener(private val activity: AddMemberActivity) : OnMemberCheckListener {
    override fun onItemChecked(
        holder: MemberViewHolder,
        item: SelectMember,
        isChecked: Boolean
    ) {
        AddMemberActivity.viewModelOf(activity)
            .selectMember(item.meetingMember, isChecked)
    }
}
