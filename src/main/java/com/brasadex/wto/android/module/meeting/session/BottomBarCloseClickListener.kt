/*
 * Passes a click to the bar's tab listener as tab 4, with the clicked view's selected state.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View

class BottomBarCloseClickListener(private val bottomBar: SessionBottomBar) : View.OnClickListener {
    override fun onClick(v: View) {
        // 4: 关闭
        bottomBar.tabClickListener?.onTabClick(4, v.isSelected)
    }
}
