/*
 * Binds MeetingContacts into rows with a name, phone, initials badge and checkbox. Each bind
 * installs three fresh listeners holding the current holder and item, then writes isSelect and
 * isEnable into the views and picks a tint. Checkbox and row taps both end in
 * onCheckListener.onCheckChanged, while ContactCheckedChangeListener keeps isSelect in sync with
 * the box.
 */
package com.brasadex.wto.android.module.meeting.begin.contacts

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingContacts
import com.google.android.material.R
import com.google.android.material.checkbox.MaterialCheckBox

class MeetingContactsAdapter(internal val onCheckListener: OnContactCheckListener)
    : CallbackItemBinder<MeetingContacts, MeetingContactsAdapter.ContactViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
            ContactViewHolder(
                    // contact item layout
                    inflater.inflate(com.brasadex.wto.android.R.layout.item_meeting_contact, parent, false)
            )

    override fun bindItem(viewHolder: ContactViewHolder, data: MeetingContacts) {
        viewHolder.let { holder ->
            holder.nameView.text = data.name
            holder.phoneView.text = data.phone

            // Listeners are replaced before isChecked is set below, so the change that assignment
            // fires reaches the listener for this item, not one left from the holder's previous
            // item.
            holder.checkBox.setOnClickListener(ContactCheckClickListener(this, holder, data))
            holder.checkBox.setOnCheckedChangeListener(ContactCheckedChangeListener(data, holder))
            holder.itemView.setOnClickListener(ContactRowClickListener(this, holder, data))

            holder.checkBox.isChecked = data.isSelect
            // A disabled contact keeps its checked or unchecked look, but neither the box nor the
            // row accepts clicks.
            holder.checkBox.isEnabled = data.isEnable
            holder.checkBox.isClickable = data.isEnable
            holder.itemView.isEnabled = data.isEnable
            holder.itemView.isClickable = data.isEnable
            if (data.isSelect && data.isEnable) {
                // checked tint
                holder.checkBox.supportButtonTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, com.brasadex.wto.android.R.color.btnBlue))
            } else if (data.isSelect && !data.isEnable) {
                // disabled overlay composited over the checked tint
                val disableBoxColor = ContextCompat.getColor(holder.itemView.context, com.brasadex.wto.android.R.color.checkGray)
                // compositeColors draws checkGray over btnBlue according to checkGray's alpha,
                // giving a greyed form of the checked colour.
                val merge = ColorUtils.compositeColors(disableBoxColor, ContextCompat.getColor(holder.itemView.context, com.brasadex.wto.android.R.color.btnBlue))
                holder.checkBox.supportButtonTintList = ColorStateList.valueOf(merge)
            } else {
                // unchecked tint
                holder.checkBox.supportButtonTintList =
                        ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, com.brasadex.wto.android.R.color.textPrimary))
            }
            // matches requires the whole name to be ASCII letters, empty included, so "Anna" shows
            // "A". Any other name shows its last two characters, so "Mary Ann" gives "nn", and a
            // one-character name such as "7" is shown whole.
            if (data.name.matches(Regex("^[a-zA-Z]*"))) {
                holder.iconView.text =
                        if (data.name.isEmpty()) data.name
                        else data.name.substring(0, 1)
            } else {
                holder.iconView.text =
                        if (data.name.isEmpty() || data.name.length < 2) data.name
                        else data.name.substring(data.name.length - 2)
            }
        }
    }

    /**
     * Looks up the row's views once per holder; the checkbox id comes from the Material library's
     * R class, the others from the app's own.
     */
    class ContactViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: MaterialCheckBox = itemView.findViewById(R.id.checkbox)
        val nameView: TextView = itemView.findViewById(com.brasadex.wto.android.R.id.tvName)
        val iconView: TextView = itemView.findViewById(com.brasadex.wto.android.R.id.tvIcon)
        val phoneView: TextView = itemView.findViewById(com.brasadex.wto.android.R.id.tvPhone)
    }

    /**
     * Receives the item, its holder and the checkbox state after each checkbox or row tap.
     */
    interface OnContactCheckListener {
        fun onCheckChanged(holder: MeetingContactsAdapter.ContactViewHolder, contacts: MeetingContacts, isChecked: Boolean)
    }
}
