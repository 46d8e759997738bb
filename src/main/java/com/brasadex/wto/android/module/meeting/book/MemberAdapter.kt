/*
 * Binds MeetingMember items in one of three ways. An item named "add" becomes a plus tile whose
 * click calls selectCallback.onAddClick. A member with a non-empty id shows its avatar, cropped to
 * a circle with a default image on loading or error. Any other member shows initials text instead
 * of the icon. Recycled holders keep settings from their previous item, so each branch sets
 * visibility, text and the icon's click listener itself.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.lorvilia.cyberframe.utils.image.load

class MemberAdapter(
    val selectCallback: OnMemberSelectListener
) : CallbackItemBinder<MeetingMember, MemberAdapter.MemberViewHolder>() {

    interface OnMemberSelectListener {
        fun onAddClick()
    }

    override fun bindItem(holder: MemberViewHolder, item: MeetingMember) {
        // The name check comes before the id check, so an item named "add" is always shown as the
        // plus tile, whatever its id.
        if (item.name == "add") {
            holder.icon.setImageResource(R.drawable.ic_member_add)
            holder.icon.setOnClickListener {
                selectCallback.onAddClick()
            }
            holder.nameText.text = ""
            holder.initialsText.visibility = View.GONE
            holder.icon.visibility = View.VISIBLE
        } else if (item.id != "") {
            holder.nameText.text = item.name
            load {
                url = item.avatar
                view = holder.icon
                placeholderRes = R.drawable.ic_member_default
                errorRes = R.drawable.ic_member_default
                transformation = com.bumptech.glide.load.resource.bitmap.CircleCrop()
            }
            // Clears the add-tile listener a recycled holder may still carry, so tapping a
            // member's avatar does not call onAddClick.
            holder.icon.setOnClickListener(null)
            holder.initialsText.visibility = View.GONE
            holder.icon.visibility = View.VISIBLE
        } else {
            // Show initials
            holder.initialsText.visibility = View.VISIBLE
            // The icon is hidden here, so a leftover click listener on it cannot fire.
            holder.icon.visibility = View.GONE
            
            // Uses the name's last two characters, so "Alex" shows "ex", while a one-character
            // name shows only that character.
            if (item.name.length > 1) {
                 holder.initialsText.text = item.name[item.name.length - 2].toString() + item.name[item.name.length - 1].toString()
            } else {
                 holder.initialsText.text = item.name[0].toString()
            }

            holder.nameText.text = item.name
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val view = inflater.inflate(R.layout.item_meeting_members, parent, false)
        return MemberViewHolder(view)
    }

    /**
     * Looks up the icon, name and initials views once per holder, so binding does not search the
     * layout again.
     */
    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val nameText: TextView = itemView.findViewById(R.id.tvName)
        val initialsText: TextView = itemView.findViewById(R.id.tvIcon)
    }
}
