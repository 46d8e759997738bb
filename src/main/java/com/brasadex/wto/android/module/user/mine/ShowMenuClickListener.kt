/*
 * Builds a two-entry top-right popup menu on each tap and shows it under the tapped view.
 * Selections go to a MenuItemSelectListener that holds this listener to reach the fragment.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.R
import com.zaaach.toprightmenu.MenuItem
import com.zaaach.toprightmenu.TopRightMenu

/**
 * 添加公司点击监听
 */
internal class ShowMenuClickListener(
    val fragment: MineFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val menu = TopRightMenu(fragment.activity)
        // Order matters: MenuItemSelectListener treats position 0 as join and any other position
        // as invite.
        val items = ArrayList<MenuItem>()
        items.add(
            MenuItem(R.drawable.ic_company_join, "加入公司")
        )
        items.add(
            MenuItem(R.drawable.ic_company_invite, "邀请成员")
        )
        menu.showIcon(true)
            .dimBackground(false)
            .needAnimationStyle(true)
            .setAnimationStyle(R.style.TRM_ANIM_STYLE)
            .addMenuList(items)
            .setOnMenuItemClickListener(MenuItemSelectListener(this))
        //显示PopupWindow
        menu.showAsDropDown(view, 0, 0)
    }
}
