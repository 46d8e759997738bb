/*
 * Handles a tap on the logout confirm control by showing a LogOutDialog in the host activity's
 * fragment manager, wired back through a MineRefreshCallback.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.dialog.LogOutDialog

/**
 * 确认退出点击
 */
class ConfirmClickListener(
    val fragment: MineFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        LogOutDialog(MineRefreshCallback(this))
            .showSafely(fragment.activity?.supportFragmentManager)
    }
}
