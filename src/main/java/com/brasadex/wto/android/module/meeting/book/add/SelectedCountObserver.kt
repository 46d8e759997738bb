/*
 * Shows the selected-member count and the contacts count in tvSelected through the
 * add_member_selected_count string. For example, SelectedNum(3, 10) fills it with "3" and "10".
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.widget.TextView
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class SelectedCountObserver(private val activity: AddMemberActivity) :
    Observer<AddMemberViewModel.SelectedNum> {

    override fun onChanged(num: AddMemberViewModel.SelectedNum) {
        activity.findViewById<TextView>(R.id.tvSelected).text = activity.getString(
            R.string.add_member_selected_count,
            num.memberNum.toString(),
            num.contactsNum.toString()
        )
    }
}
