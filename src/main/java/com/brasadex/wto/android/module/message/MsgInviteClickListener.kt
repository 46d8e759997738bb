/*
 * Opens MsgMeetingBeginActivity for a tapped message row only when its msgType is exactly "invite"
 * or "message". Taps on rows of any other type are ignored.
 */
package com.brasadex.wto.android.module.message

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.message.MsgListBean

class MsgInviteClickListener(private val listFragment: MsgListFragment) : ItemClickCallback<MsgListBean> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MsgListBean) {
        if (item.wtoMsg.msgType == "invite" || item.wtoMsg.msgType == "message") {
            listFragment.context?.let {
                // Passes the message's meeting, message and sender ids, followed by the fixed
                // arguments "" and "0".
                MsgMeetingBeginActivity.start(it, item.wtoMsg.meetingId, item.wtoMsg.msgId, item.wtoMsg.senderId, "", "0")
            }
        }
    }
}
