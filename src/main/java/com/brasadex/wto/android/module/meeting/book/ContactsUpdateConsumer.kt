/*
 * Rebuilds the view model's member and contact lists from a contacts selection and shows the
 * count, or "未选择" when nothing is chosen. It finishes by calling setEnabled(false).
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.meeting.ContactsEvent
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.controller.AccountController
import io.reactivex.functions.Consumer

internal class ContactsUpdateConsumer(
    private val presenter: BookMeetingViewModel
) : Consumer<ContactsEvent> {
    override fun accept(contactsEvent: ContactsEvent) {
        presenter.memberCountText().value = (if (contactsEvent.contacts.size > 0) {
            "${contactsEvent.contacts.size}"
        } else {
            "未选择"
        })
        // The member list is cleared and rebuilt with the signed-in user first. Index 0 holds the
        // current account, followed by one entry per selected contact with only name and phone
        // set.
        presenter.membersOf().clear()
        val userInfo = AccountController.get().userInfo2
        presenter.membersOf().add(
            MeetingMember(
                "", userInfo.phone, userInfo.auth, "", userInfo.name, "", userInfo.avatar, userInfo.id, userInfo.email ?: ""
            )
        )
        contactsEvent.contacts.forEach { contacts ->
            presenter.membersOf().add(
                MeetingMember(
                    name = contacts.name, phone = contacts.phone
                )
            )
        }
        presenter.contactsOf().clear()
        presenter.contactsOf().addAll(contactsEvent.contacts)
        presenter.setEnabled(false)
    }

}
