/*
 * Builds and shows a new top-right popup menu each time a list of menu items arrives, and sends
 * taps back to that same list.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.zaaach.toprightmenu.MenuItem
import com.zaaach.toprightmenu.TopRightMenu

class MenuObserver2(val activity: MeetingDetailActivity) :
    Observer<List<MeetingDetailViewModel.MoreMenuItem>> {
    override fun onChanged(t: List<MeetingDetailViewModel.MoreMenuItem>) {
        showMenu(t)
    }


    /**
     * Items are mapped to MenuItem objects in list order, so the position the menu reports indexes
     * the same entry in list.
     */
    private fun showMenu(list: List<MeetingDetailViewModel.MoreMenuItem>) {
        val result = ArrayList<MenuItem>()
        list.forEach { item ->
            result.add(MenuItem(item.iconRes, item.title))
        }
        val popupMenu = TopRightMenu(activity)
        popupMenu.showIcon(true)
        popupMenu.dimBackground(false)
        popupMenu.needAnimationStyle(true)
        popupMenu.setAnimationStyle(R.style.TRM_ANIM_STYLE)
        popupMenu.addMenuList(result)
        popupMenu.setOnMenuItemClickListener(MenuItemClickListener2(this, list))
        // The menu drops down under the ivMore view with no x or y offset.
        popupMenu.showAsDropDown(activity.findViewById(R.id.ivMore), 0, 0)
    }
}
