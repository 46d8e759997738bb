/*
 * Asks for confirmation before deleting a tapped attendee. A click opens a ConfirmDialog with the
 * deletion message, and DeleteConfirmCallback gets this callback, for its activity, plus the
 * holder, whose adapter position picks the entry.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.dialog.ConfirmDialog

internal class MemberItemClickCallback(internal val activity: MeetingMemberActivity) : ItemClickCallback<MeetingAttendList.MeetingAttend> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingAttendList.MeetingAttend) {
        val message = activity.getString(R.string.wto2_member_management_confirm_deletion)
        val listener = DeleteConfirmCallback(this, holder)
        ConfirmDialog(message, "", listener).showSafely(activity.supportFragmentManager)
    }
}
