/*
 * Pushes each observed value into a ListModel as its full item list.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.account.UserInfoField

internal class ItemsObserver<T>(private val model: ListModel) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast checks only that the value is a List; its elements are not verified.
        @Suppress("UNCHECKED_CAST")
        updateItems(t as List<UserInfoField>)
    }

    fun updateItems(fields: List<UserInfoField>) {
        model.setItems(fields)
    }
}
