package com.brasadex.wto.android.base

import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.b.e_2

/**
 * 列表刷新监听
 */
class RefreshListener(private val owner: BaseListFragment) : e_2 {

    /**
     * b passes false and a passes true. The flag reaches loadData as its refresh argument.
     */
    override fun b(refreshLayout: j) {
        owner.dispatchRefresh(false)
    }

    override fun a(refreshLayout: j) {
        owner.dispatchRefresh(true)
    }
}
