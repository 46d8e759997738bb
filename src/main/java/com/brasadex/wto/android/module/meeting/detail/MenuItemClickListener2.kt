/*
 * Acts on a tapped top-right menu entry: the cancel-meeting entry asks for confirmation first, and
 * every other entry runs its action at once.
 */
package com.brasadex.wto.android.module.meeting.detail

import com.brasadex.wto.android.R
import com.brasadex.wto.android.dialog.ConfirmDialog
import com.zaaach.toprightmenu.TopRightMenu

class MenuItemClickListener2(
    val parent: MenuObserver2,
    val items: List<MeetingDetailViewModel.MoreMenuItem>
) :
    TopRightMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(position: Int) {
        // The cancel entry is found by comparing its title with the cancel-meeting string
        // resource, not by its position in the list.
        if (items[position].title == parent.activity.getString(R.string.wto_menu_cancel_meeting)) {
            val msg = parent.activity.getString(R.string.wto_confirm_cancel_meeting)
            val listener = ConfirmDialogHandler(this, position)
            ConfirmDialog(msg, "", listener).showSafely(parent.activity.supportFragmentManager)
        } else {
            items[position].action(parent.activity)
        }
    }

}
