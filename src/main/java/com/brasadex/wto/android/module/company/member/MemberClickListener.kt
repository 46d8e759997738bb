/*
 * Item callback for member rows: a tap opens MemberInfoActivity from the list activity with the
 * tapped member's id, and the holder argument is not used.
 */
package com.brasadex.wto.android.module.company.member

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingMember

/**
 * 点击成员
 */
class MemberClickListener(private val activity: CompanyMemberActivity) : ItemClickCallback<MeetingMember> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingMember) {
        MemberInfoActivity.start(activity, item.id)
    }

}
