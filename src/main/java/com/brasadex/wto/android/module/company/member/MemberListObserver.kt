/*
 * Copies each non-null member list from the view model into the ListModel via setItems; null
 * emissions leave the shown list as it was.
 */
package com.brasadex.wto.android.module.company.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingMember

class MemberListObserver(private val model: ListModel) : Observer<List<MeetingMember>> {

    override fun onChanged(t: List<MeetingMember>?) {
        t?.run {
            setMembers(this)
        }
    }

    private fun setMembers(items: List<MeetingMember>){
        model.setItems(items)
    }

}
