/*
 * Replaces the view model's contacts with those in each event and republishes the counts. With 3
 * selected members and 10 contacts it posts SelectedNum(3, 10).
 */
package com.brasadex.wto.android.module.meeting.book.add

import com.brasadex.wto.android.bean.meeting.ContactsEvent
import io.reactivex.functions.Consumer

class ContactsObserver(private val viewModel: AddMemberViewModel) : Consumer<ContactsEvent> {
    override fun accept(event: ContactsEvent) {
        viewModel.contacts.clear()
        viewModel.contacts.addAll(event.contacts)
        viewModel.selectedNumLiveData.value = AddMemberViewModel.SelectedNum(
            viewModel.selectedMembers.size,
            viewModel.contacts.size
        )
    }
}
