/*
 * Handles a tap on a home message row by calling markMsgRead with the row's type on the fragment's
 * view model and then opening MessageListActivity for that same type. Both steps are skipped when
 * the fragment's context is null.
 */
package com.brasadex.wto.android.module.message

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.HomeMsgItem

class HomeMsgClickListener(private val homeFragment: MessageFragment) : ItemClickCallback<HomeMsgItem> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: HomeMsgItem) {
        homeFragment.context?.let {
            homeFragment.msgViewModel.markMsgRead(item.type)
            MessageListActivity.start(it, item.type)
        }
    }
}
