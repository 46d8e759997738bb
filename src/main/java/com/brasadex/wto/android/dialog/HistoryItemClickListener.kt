/*
 * Applies a picked history meeting to the booking screen. It stores and loads the meeting's
 * members, refreshes the member list, publishes the meeting's theme and content under the keys
 * "meetingTheme" and "content", and then closes the dialog.
 */
package com.brasadex.wto.android.dialog

import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.module.meeting.book.HistoryMeetingAdapter

class HistoryItemClickListener(
    private val owner: HistoryMeetingDialog2
): HistoryMeetingAdapter.SelectCallback {

    @Override
    override fun onSelect(item: HistoryMeetingResult) {
        //记录结果
        owner.bookViewModel.setHistoryMembers(item.members)
        owner.addMemberViewModel.loadHistoryContacts(item.members.toMutableList())
        owner.bookViewModel.refreshMemberList(false)
        owner.bookViewModel.keyMapLiveData.value = mapOf("meetingTheme" to item.meetingTheme, "content" to item.content)
        owner.dismiss()
    }
}
