/*
 * Click handler bound to one attendee row. On click it passes that row's holder and attendee to
 * the adapter's deleteItemClickCallback.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingAttendList

class MemberClickListener(private val adapter: MemberAdapter2, private val holder: MemberAdapter2.MemberViewHolder, private val attend: MeetingAttendList.MeetingAttend): View.OnClickListener{

    override fun onClick(v: View?) {
        adapter.deleteItemClickCallback.onItemClick(holder, attend)
    }

}
