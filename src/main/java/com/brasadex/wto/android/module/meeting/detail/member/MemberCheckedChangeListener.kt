package com.brasadex.wto.android.module.meeting.detail.member

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.SelectMember

/**
 * A new instance is made on every bind, tied to that bind's item and holder.
 */
internal class MemberCheckedChangeListener(private val adapter: MemberAdapter,
                                           private val member: SelectMember,
                                           private val holder: MemberAdapter.MemberViewHolder) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Members already marked selected are not reported again, so the check set during bind
            // does not re-add them. The tint still switches to primary.
            if (member.isSelected.not()) {
                adapter.onCheckListener.onCheckChanged(holder, member, isChecked)
            }
            holder.checkBox.supportButtonTintList =  ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary))
        } else {
            // Unchecks are always reported, including the one bindItem causes.
            adapter.onCheckListener.onCheckChanged(holder, member, isChecked)
            holder.checkBox.supportButtonTintList = ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.checkboxColor))
        }
    }
}
