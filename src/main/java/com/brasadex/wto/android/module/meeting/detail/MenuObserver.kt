/*
 * Turns each list of MoreMenuItem that it observes into a TopRightMenu popup under the ivMore
 * view, with icons shown, no background dimming and the TRM_ANIM_STYLE animation.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.zaaach.toprightmenu.MenuItem
import com.zaaach.toprightmenu.TopRightMenu

class MenuObserver(val activity: NewMeetingDetailActivity) : Observer<List<MeetingDetailViewModel.MoreMenuItem>> {
    override fun onChanged(t: List<MeetingDetailViewModel.MoreMenuItem>) {
        showMenu(t)
    }

    /**
     * A new popup is built for every emission, so each LiveData update opens the menu again.
     * Clicks are looked up by position in this same list.
     */
    private fun showMenu(list: List<MeetingDetailViewModel.MoreMenuItem>) {
        val menus = mutableListOf<MenuItem>()
        list.forEach {
            menus.add(MenuItem(it.iconRes, it.title))
        }

        val rightMenu = TopRightMenu(activity)
        rightMenu.apply {
            showIcon(true)
            dimBackground(false)
            needAnimationStyle(true)
            setAnimationStyle(R.style.TRM_ANIM_STYLE)
            addMenuList(menus)
            setOnMenuItemClickListener(MenuItemClickListener(this@MenuObserver, list))
        }.showAsDropDown(activity.findViewById(R.id.ivMore), 0, 0)
    }
}
