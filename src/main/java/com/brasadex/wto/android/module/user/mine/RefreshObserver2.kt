/*
 * Starts logout in the fragment's MineViewModel on every emitted value, whether it is true or
 * false.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer

/**
 * 退出按钮观察者
 */
internal class RefreshObserver2(
    private val fragment: MineFragment
) : Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean) {
        //退出登录操作
        fragment.mineViewModel
            .logout()
    }
}
