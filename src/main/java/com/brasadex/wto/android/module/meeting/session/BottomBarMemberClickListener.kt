/*
 * Passes a click to the bar's tab listener as tab 3, with the clicked view's selected state.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View

class BottomBarMemberClickListener(private val bottomBar: SessionBottomBar) : View.OnClickListener {
    override fun onClick(v: View) {
        // 3: 成员
        bottomBar.tabClickListener?.onTabClick(3, v.isSelected)
    }
}
