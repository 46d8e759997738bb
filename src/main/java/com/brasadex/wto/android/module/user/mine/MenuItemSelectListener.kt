/*
 * Routes a pick in the top-right company menu to the matching activity, using the context of the
 * fragment held by the ShowMenuClickListener that built the menu.
 */
package com.brasadex.wto.android.module.user.mine

import com.brasadex.wto.android.module.company.invite.CompanyInviteActivity
import com.brasadex.wto.android.module.company.join.SearchCompanyActivity
import com.zaaach.toprightmenu.TopRightMenu

/**
 * 添加公司右上角菜单
 */
internal class MenuItemSelectListener(
    private val menuListener: ShowMenuClickListener
) : TopRightMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(position: Int) {
        // A detached fragment has no context, so the tap is dropped.
        val context = menuListener.fragment.context ?: return
        // Position 0 is the join entry added first by ShowMenuClickListener; any other position
        // opens the invite screen.
        if (position == 0) {
            SearchCompanyActivity.start(context)
        } else {
            CompanyInviteActivity.start(context)
        }
    }

}
