/*
 * Pushes each new member list from the view model into the ListModel that backs the rows.
 */
package com.brasadex.wto.android.module.meeting.book.add

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.SelectMember

class SelectedMembersObserver(private val listModel: ListModel) :
    Observer<List<SelectMember>> {
    override fun onChanged(selectedMembers: List<SelectMember>) {
        listModel.setItems(selectedMembers)
    }
}
