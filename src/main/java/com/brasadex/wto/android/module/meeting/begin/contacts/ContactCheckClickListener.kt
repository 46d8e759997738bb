/*
 * Forwards a tap on a contact's checkbox to the adapter's check listener with the box's new state,
 * since a checkbox toggles itself before its click listener runs.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingContacts

internal class ContactCheckClickListener(private val adapter: MeetingContactsAdapter,
                                         private val holder: MeetingContactsAdapter.ContactViewHolder,
                                         private val contacts: MeetingContacts) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.onCheckListener.onCheckChanged(holder, contacts, holder.checkBox.isChecked)
    }
}
