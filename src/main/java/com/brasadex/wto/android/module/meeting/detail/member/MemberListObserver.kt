/*
 * Replaces the edit member list's items with each SelectMember list the view model emits.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.SelectMember

class MemberListObserver(private val listModel: ListModel) : Observer<List<SelectMember>> {
    override fun onChanged(t: List<SelectMember>) {
        listModel.setItems(t)
    }
}
