package com.brasadex.wto.android.base

/**
 * 可销毁缓存的 [Fragment]
 */
abstract class BaseFragment : com.lorvilia.cyberframe.base.BaseFragment() {

    /**
     * The cached view references of kotlinx.android.synthetic are dropped by the plugin's own
     * onDestroyView, so they do not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
