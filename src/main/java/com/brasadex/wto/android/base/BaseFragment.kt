package com.brasadex.wto.android.base

/**
 * 可销毁缓存的 [Fragment]
 */
abstract class BaseFragment : com.lorvilia.cyberframe.base.BaseFragment() {

    /**
     * Drops cached view references once the view is destroyed, so they do not outlive it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 释放引用界面
        clearCachedViews()
    }

}
