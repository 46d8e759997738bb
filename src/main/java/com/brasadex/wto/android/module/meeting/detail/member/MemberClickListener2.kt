/*
 * Makes a tap anywhere on a row flip its checkbox, which fires the checkbox's own change listener.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import android.view.View

internal class MemberClickListener2(private val holder: MemberAdapter.MemberViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.checkBox.isChecked = holder.checkBox.isChecked.not()
    }
}
