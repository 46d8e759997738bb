/*
 * Lets a tap anywhere on a member row flip its checkbox. The new state is the opposite of the
 * current one; it is written to the box, reported through onCheckListenr and reflected in the
 * tint.
 */
package com.brasadex.wto.android.module.meeting.book.add

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.SelectMember
import com.brasadex.wto.android.module.meeting.book.add.MemberListAdapter.MemberViewHolder

class MemberClickListener(
    private val adapter: MemberListAdapter,
    private val holder: MemberViewHolder,
    private val member: SelectMember
) : View.OnClickListener {
    override fun onClick(view: View) {
        val checked = !holder.checkBox.isChecked
        holder.checkBox.isChecked = checked
        adapter.onCheckListenr.onItemChecked(holder, member, checked)
        // These are the same colors bindItem uses for selected and unselected rows, so a tapped
        // row matches a freshly bound one.
        if (checked) {
            holder.checkBox.supportButtonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.theme))
        } else {
            holder.checkBox.supportButtonTintList =
                ColorStateList.valueOf(ContextCompat.getColor(holder.itemView.context, R.color.checkbox_unchecked))
        }
    }
}
