/*
 * Shows the message list of MsgViewModel with refresh and load-more turned off, so rows come from
 * msgListLiveData rather than from loadData. Every MsgListBean is rendered by one of six adapters,
 * each given its own click or action listener. Meeting detail and errors from the same view model
 * are observed as well.
 */
package com.brasadex.wto.android.module.message

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseListFragment
import com.brasadex.wto.android.bean.message.MsgListBean
import com.lorvilia.cyberframe.http.XException
import com.lorvilia.cyberframe.utils.ViewModelDelegate

class MsgListFragment : BaseListFragment() {

    internal val msgViewModel by ViewModelDelegate(MsgViewModel::class.java, true)

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun getEmptyMessage() = getString(R.string.empty_msg_list)

    /**
     * Left empty because, with refresh and load-more disabled, the list is filled by the observers
     * registered in onViewCreated.
     */
    override fun loadData(isRefresh: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All six adapters bind the same bean class, so MsgViewTypeSelector picks, item by item,
        // which adapter renders a row.
        adapter.register(MsgListBean::class.java)
            .to(
                MsgListAdapter(MsgInviteClickListener(this)),
                DeleteMessageAdapter(EmptyMsgClickListener()),
                CancelMessageAdapter(MsgOpenClickListener(this)),
                InviteStatusAdapter(MsgActionListener(this)),
                ReplyMessageAdapter(EmptyMsgListClickListener()),
                InviteMessageAdapter(MsgApplyActionListener(this)),
            )
            .withClassLinker(MsgViewTypeSelector)

        // Any list posted by setMsgType or searchMessages reaches the adapter through this
        // observer.
        msgViewModel.msgListLiveData.observe(this, MsgListObserver(this))

        msgViewModel.meetingDetailLiveData.observe(this, MeetingDetailObserver(this))

        msgViewModel.errorLiveData.observe(this,MsgErrorObserver<XException>(this))
    }

}
