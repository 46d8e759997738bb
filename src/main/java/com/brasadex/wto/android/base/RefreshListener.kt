package com.brasadex.wto.android.base

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 列表刷新监听
 */
class RefreshListener(private val owner: BaseListFragment) : OnRefreshLoadMoreListener {

    /**
     * Loading more passes false and refreshing passes true. The flag reaches loadData as its refresh argument.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        owner.dispatchRefresh(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        owner.dispatchRefresh(true)
    }
}
