/*
 * Reacts to the checkbox toggling on a member row. It reports the new state through the adapter's
 * onCheckListenr, then recolors the box: the theme tint when checked and the unchecked tint
 * otherwise.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.module.meeting.book.add.MemberListAdapter.MemberViewHolder

class MemberCheckedChangeListener(
    private val adapter: MemberListAdapter,
    private val holder: MemberViewHolder,
    private val member: SelectMember
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each instance holds the adapter, holder and member it was built with in bindItem. A rebound
     * holder therefore gets a new instance pointing at its new item.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        adapter.onCheckListenr.onItemChecked(holder, member, isChecked)
        if (isChecked) {
            holder.checkBox.supportButtonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.theme))
        } else {
            holder.checkBox.supportButtonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.checkbox_unchecked))
        }
    }
}
