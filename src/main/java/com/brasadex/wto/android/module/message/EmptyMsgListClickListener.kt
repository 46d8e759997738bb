/*
 * Implements the message-row click callback with an empty body, so a tap on any row it is attached
 * to has no effect.
 */
package com.brasadex.wto.android.module.message

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.MsgListBean

class EmptyMsgListClickListener : ItemClickCallback<MsgListBean> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MsgListBean) {
    }
}
