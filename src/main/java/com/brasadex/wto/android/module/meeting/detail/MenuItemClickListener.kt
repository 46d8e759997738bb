/*
 * Handles a tap on a top-right menu entry. An item whose title equals the kick_member_title string
 * first asks for confirmation through ConfirmDialogCallback, and any other item runs its action on
 * the activity at once.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.zaaach.toprightmenu.TopRightMenu

class MenuItemClickListener(val observer: MenuObserver, val items: List<MeetingDetailViewModel.MoreMenuItem>): TopRightMenu.OnMenuItemClickListener{
    override fun onMenuItemClick(position: Int) {
        // Items are matched by their displayed title, so a change to that string resource or to
        // how item titles are built changes which item asks for confirmation.
        if (items[position].title != null && items[position].title == observer.activity.getString(R.string.kick_member_title)) {
            val msg = observer.activity.getString(R.string.wto_confirm_cancel_meeting)
            val callback = ConfirmDialogCallback(this, position)
            ConfirmDialog(msg, "", callback).showSafely(observer.activity.supportFragmentManager)
        } else {
            items[position].action.invoke(observer.activity)
        }
    }
}
