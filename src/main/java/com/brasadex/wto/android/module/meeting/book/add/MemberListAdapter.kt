/*
 * Binds SelectMember items to checkable rows showing name and phone, and routes checks through an
 * OnMemberCheckListener supplied by the screen. The row for the signed-in user is bound as
 * disabled and not clickable, with a blended tint, so that member cannot be toggled from the list.
 * Other rows take their checked state and tint from isSelected. New per-row listeners are created
 * on every bind, so they refer to the item currently bound.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.controller.AccountController
import com.google.android.material.checkbox.MaterialCheckBox

class MemberListAdapter(
    val onCheckListenr: OnMemberCheckListener
) : CallbackItemBinder<SelectMember, MemberListAdapter.MemberViewHolder>() {

    interface OnMemberCheckListener {
        fun onItemChecked(holder: MemberViewHolder, item: SelectMember, isChecked: Boolean)
    }

    /**
     * Caches the row views once per inflated layout. The checkbox id comes from the Material
     * library's resources.
     */
    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val phoneView: TextView = itemView.findViewById(R.id.tvPhone)
        val checkBox: MaterialCheckBox = itemView.findViewById(com.google.android.material.R.id.checkbox)
    }

    /**
     * Read once when the adapter is built, so a later account change does not affect rows bound by
     * this instance.
     */
    private val currentUserId = AccountController.instance.userInfo2.id

    override fun bindItem(holder: MemberViewHolder, item: SelectMember) {
        holder.nameView.text = item.meetingMember.name
        holder.phoneView.text = item.meetingMember.phone
        holder.checkBox.setOnCheckedChangeListener(MemberCheckedChangeListener(this, holder, item))
        holder.itemView.setOnClickListener(MemberClickListener(this, holder, item))
        holder.checkBox.isChecked = item.isSelected
        // A row is interactive only when its member differs from the signed-in user, and the box
        // and the row use the same test.
        holder.checkBox.isEnabled = item.meetingMember.id != currentUserId
        holder.checkBox.isClickable = item.meetingMember.id != currentUserId
        holder.itemView.isEnabled = item.meetingMember.id != currentUserId
        holder.itemView.isClickable = item.meetingMember.id != currentUserId
        if (item.meetingMember.id == currentUserId) {
            // The current user is always part of the meeting, so the box is shown in a muted tint
            val disabledColor = ColorUtils.compositeColors(
                ContextCompat.getColor(holder.itemView.context, R.color.grey_99),
                ContextCompat.getColor(holder.itemView.context, R.color.theme)
            )
            // The blend comes from compositeColors laying grey_99 over theme according to
            // grey_99's alpha.
            holder.checkBox.supportButtonTintList = ColorStateList.valueOf(disabledColor)
        } else {
            if (item.isSelected) {
                holder.checkBox.supportButtonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.theme))
            } else {
                holder.checkBox.supportButtonTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.checkbox_unchecked))
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return MemberViewHolder(inflater.inflate(R.layout.layout_add_member_item, parent, false))
    }
}
