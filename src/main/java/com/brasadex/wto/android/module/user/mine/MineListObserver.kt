/*
 * Casts each emitted value to a list of user info fields and hands it to the ListModel, which
 * replaces the items it shows.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField

class MineListObserver(
    private val model: ListModel
) : Observer<Any> {
    override fun onChanged(t: Any) {
        updateItems(t as MutableList<UserInfoField>)
    }
    private fun updateItems(items: MutableList<UserInfoField>) {
        model.setItems(items)

    }
}
