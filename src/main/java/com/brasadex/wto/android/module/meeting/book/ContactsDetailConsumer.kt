/*
 * Applies a contacts selection to one detail row. It stores the member count on the view model's
 * draft and writes a short name summary into the row's detail text. It then posts the row's
 * adapter position together with that count, so an observer can redraw just that row.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.meeting.ContactsEvent
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import io.reactivex.functions.Consumer

internal class ContactsDetailConsumer(
    private val presenter: BookMeetingViewModel,
    private val detail: MeetingDetail,
    private val viewHolder: MeetingDetailAdapter.MeetingDetailViewHolder
) : Consumer<ContactsEvent> {
    override fun accept(contactsEvent: ContactsEvent) {
        presenter.draftEntity.meetingMember = contactsEvent.contacts.size.toString()
        // With five contacts the summary is the first two names joined by "、", followed by 等5人.
        // An empty selection gives "".
        val markAuth = when {
            contactsEvent.contacts.size > 2 -> {
                "${contactsEvent.contacts[0].name}、${contactsEvent.contacts[1].name}等${contactsEvent.contacts.size}人"
            }
            contactsEvent.contacts.size == 2 -> {
                "${contactsEvent.contacts[0].name}、${contactsEvent.contacts[1].name}"
            }
            contactsEvent.contacts.size == 1 -> {
                contactsEvent.contacts[0].name
            }
            else -> ""
        }
        detail.detailTxt = markAuth
        // The position is read when the event arrives, not when the consumer was built, so a row
        // that has moved since then is still the one refreshed.
        presenter.itemChanged().value = BookMeetingViewModel.MeetingPlace(viewHolder.adapterPosition, contactsEvent.contacts.size.toString())
    }
}
