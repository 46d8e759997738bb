/*
 * Reacts to any emitted list by asking the MsgFragment to show its list fragment. The list
 * contents themselves are not read.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.message.MsgListBean

internal class MsgListChangeObserver<T>(private val fragment: MsgFragment) : Observer<T> {

    override fun onChanged(t: T) {
        // The cast is unchecked: element types are erased, so only a value that is not a List
        // fails here, with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        onMessagesChanged(t as List<MsgListBean>)
    }

    fun onMessagesChanged(t: List<MsgListBean>) {
        fragment.showMsgListFragment()
    }

}
