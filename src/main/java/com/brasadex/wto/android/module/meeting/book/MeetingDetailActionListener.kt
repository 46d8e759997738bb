/*
 * Routes clicks and text edits on meeting detail rows by the row's type code. Types 2, 3 and 4
 * hide the keyboard and open the time selector. Type 6 opens contact selection for that row and
 * binds the add-member view model. Only text edits on type 1 rows reach the view model, and all
 * other types are ignored.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.lorvilia.cyberframe.utils.KeyboardUtils

class MeetingDetailActionListener(private val activity: BookMeetingActivity) : MeetingDetailAdapter.MeetingDetailListener {
    /**
     * Types 2, 3 and 4 have identical but separate branches, so changing one branch leaves the
     * other two as they were.
     */
    override fun onDetailClick(viewHolder: MeetingDetailAdapter.MeetingDetailViewHolder, item: MeetingDetail) {
        when(item.type) {
            2 -> {
                KeyboardUtils.hide(activity)
                activity.meetingViewModel.showTimeSelect(true)
                viewHolder.input.clearFocus()
            }
            3 -> {
                KeyboardUtils.hide(activity)
                activity.meetingViewModel.showTimeSelect(true)
                viewHolder.input.clearFocus()
            }
            4 -> {
                KeyboardUtils.hide(activity)
                activity.meetingViewModel.showTimeSelect(true)
                viewHolder.input.clearFocus()
            }
            6 -> {
                KeyboardUtils.hide(activity)
                activity.meetingViewModel.selectContacts(activity, viewHolder, item)
                activity.addMemberViewModel.bind(activity)
                viewHolder.input.clearFocus()
            }
        }
    }

    override fun onDetailTextChanged(viewHolder: MeetingDetailAdapter.MeetingDetailViewHolder, item: MeetingDetail, text: String) {
        when(item.type) {
            1 -> {
                activity.meetingViewModel.updateDetailText(text)
            }
        }
    }
}
