/*
 * Forwards each list emitted by the observed LiveData straight into the given ListModel via
 * setItems.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel

/**
 * 列表数据观察者
 */
internal class ListItemsObserver(
    private val model: ListModel
) : Observer<List<Any>> {
    override fun onChanged(list: List<Any>) {
        model.setItems(list)
    }
}
