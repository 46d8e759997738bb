/*
 * Passes each emitted UserInfoField list to the ListModel through setItems, and applyItems lets
 * callers do the same outside an observer callback.
 */
package com.brasadex.wto.android.module.company.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField

class MemberFieldsObserver(private val model: ListModel) : Observer<List<UserInfoField>> {
    override fun onChanged(list: List<UserInfoField>) {
        applyItems(list)
    }

    fun applyItems(list: List<UserInfoField>) {
        model.setItems(list)
    }
}
