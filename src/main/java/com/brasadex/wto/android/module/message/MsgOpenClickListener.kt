/*
 * Opens MsgMeetingBeginActivity for every tapped message row, whatever its type. It passes the
 * message's meeting, message and sender ids plus the fixed arguments "" and "0". Nothing opens
 * when the fragment's context is null.
 */
package com.brasadex.wto.android.module.message

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.MsgListBean

class MsgOpenClickListener(private val listFragment: MsgListFragment) : ItemClickCallback<MsgListBean> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MsgListBean) {
        listFragment.context?.let {
            MsgMeetingBeginActivity.start(it,item.wtoMsg.meetingId,item.wtoMsg.msgId,item.wtoMsg.senderId, "","0")
        }
    }
}
