/*
 * Makes a tap anywhere on a contact row act like a tap on its checkbox.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingContacts

internal class ContactRowClickListener(private val adapter: MeetingContactsAdapter,
                                       private val holder: MeetingContactsAdapter.ContactViewHolder,
                                       private val contact: MeetingContacts) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Setting isChecked fires ContactCheckedChangeListener first, so isSelect and the tint are
        // already updated when the callback receives the new state.
        holder.checkBox.isChecked = !holder.checkBox.isChecked
        adapter.onCheckListener.onCheckChanged(holder, contact, holder.checkBox.isChecked)
    }
}
