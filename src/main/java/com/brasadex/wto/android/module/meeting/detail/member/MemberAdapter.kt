/*
 * Binds each SelectMember to a row with name, phone and a checkbox whose state comes from
 * isSelected. Rows already selected are locked: box and row are disabled, not clickable and given
 * a blended tint, so they cannot be unchecked from this list. Tapping an unlocked row flips the
 * box through MemberClickListener2, and the box's MemberCheckedChangeListener reports the change
 * through onCheckListener and retints it.
 */
package com.brasadex.wto.android.module.meeting.detail.member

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
import com.google.android.material.checkbox.MaterialCheckBox

class MemberAdapter(internal val onCheckListener: OnMemberCheckListener) : CallbackItemBinder<SelectMember, MemberAdapter.MemberViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MemberViewHolder {
        val itemView = inflater.inflate(R.layout.item_add_member, parent, false)
        return MemberViewHolder(itemView)
    }

    override fun bindItem(holder: MemberViewHolder, item: SelectMember) {
        holder.nameView.text = item.meetingMember.name
        holder.phoneView.text = item.meetingMember.phone

        // The listener is attached before isChecked is set below, so assigning isChecked calls
        // this new listener whenever the recycled box's previous state differs from
        // item.isSelected.
        holder.checkBox.setOnCheckedChangeListener(MemberCheckedChangeListener(this, item, holder))
        holder.itemView.setOnClickListener(MemberClickListener2(holder))



        holder.checkBox.isChecked = item.isSelected
        holder.checkBox.isEnabled = item.isSelected.not()
        holder.checkBox.isClickable = item.isSelected.not()
        holder.itemView.isEnabled = item.isSelected.not()
        holder.itemView.isClickable = item.isSelected.not()

        holder.checkBox.supportButtonTintList = when {
            item.isSelected -> {
                // Members that are already selected get the disabled tint blended over the primary color
                val defColor = ContextCompat.getColor(holder.itemView.context, R.color.checkboxDisableColor)
                val color = ColorUtils.compositeColors(defColor, ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
                ColorStateList.valueOf(color)
            }
            else -> {
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.checkboxColor))
            }
        }
    }

    /**
     * MemberCheckedChangeListener always reports unchecks, but does not report a check on a member
     * already marked isSelected.
     */
    interface OnMemberCheckListener {
        fun onCheckChanged(holder: MemberViewHolder, member: SelectMember, isSelected: Boolean)
    }

    /**
     * Looks up the three views once per holder, so binding does no view searches.
     */
    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkBox: MaterialCheckBox = itemView.findViewById(R.id.checkbox)
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val phoneView: TextView = itemView.findViewById(R.id.tvPhone)
    }
}
