/*
 * A LiveData observer that casts each value it receives to a nullable list of home messages and
 * hands that list to a handler that does nothing with it.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.message.HomeMsgItem

internal object HomeMsgObserver : Observer<Any?> {

    override fun onChanged(data: Any?) {
        // Because of generic erasure only the List type is checked by this cast, not the element
        // type, and a non-null value that is not a List would throw here.
        @Suppress("UNCHECKED_CAST")
        handleMessages(data as List<HomeMsgItem>?)
    }

    fun handleMessages(data: List<HomeMsgItem>?) {
        // The messages are intentionally ignored.
    }

}
