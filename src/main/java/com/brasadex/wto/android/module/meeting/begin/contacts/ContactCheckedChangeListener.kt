/*
 * Keeps a contact's isSelect flag in step with its checkbox and recolours the box: blue when
 * checked, the primary text colour when not. It fires for user taps, for the toggle in
 * ContactRowClickListener and when bindItem assigns isChecked.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.MeetingContacts

internal class ContactCheckedChangeListener(private val contact: MeetingContacts,
                                            private val holder: MeetingContactsAdapter.ContactViewHolder)
    : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Writing the model here lets a recycled row rebind later with the current state.
        contact.isSelect = isChecked
        if (isChecked) {
            // checked tint
            holder.checkBox.supportButtonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.btnBlue))
        } else {
            // unchecked tint
            holder.checkBox.supportButtonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.textPrimary))
        }
    }
}
