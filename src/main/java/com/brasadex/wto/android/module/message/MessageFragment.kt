/*
 * Shows the home message groups in a divided vertical list, with no pull-to-refresh and no
 * load-more. Data comes only from the message view model, which reloads on every resume and
 * whenever the push view model reports a true login state. The observers registered in
 * onViewCreated feed the results and meeting details back into the fragment. loadData is left
 * empty, so the base list's own load path fetches nothing.
 */
package com.brasadex.wto.android.module.message

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseListFragment
import com.brasadex.wto.android.bean.message.HomeMsgItem
import com.brasadex.wto.android.tools.PushViewModel
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MessageFragment : BaseListFragment() {
    private val msgViewModelLazy = ViewModelDelegate(MsgViewModel::class.java, true)
    private val pushViewModelLazy = ViewModelDelegate(PushViewModel::class.java)
    val msgViewModel by msgViewModelLazy
    private val pushViewModel by pushViewModelLazy

    /** The home groups, under the name HomeMsgListObserver fills. */
    internal val messages get() = items

    override fun getEmptyMessage(): String = getString(R.string.wto_message_list_empty)

    override fun isRefreshEnabled(): Boolean {
        return false
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager =
            LinearLayoutManager(context)

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so returning to the screen brings the list up to date even
        // though refresh is disabled.
        msgViewModel.loadHomeMsgs()
    }

    override fun loadData(refresh: Boolean) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.register(HomeMsgItem::class.java, HomeMessageAdapter(HomeMsgClickListener(this)))

        // The observers are bound to the fragment's own lifecycle, not its view's, so they stay
        // registered until the fragment itself is destroyed.
        msgViewModel.homeMsgLiveData.observe(this, HomeMsgListObserver(this))
        msgViewModel.meetingDetailLiveData.observe(this, HomeMeetingDetailObserver(this))
        pushViewModel.loginState.observe(this, LoadTriggerObserver(this))
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        // The divider is added only while the fragment has a context; without one, the list is set
        // up with no divider.
        context?.let {
            recyclerView.addItemDecoration(HorizontalDividerItemDecoration.Builder(it)
                    .color(ContextCompat.getColor(it, R.color.line)).sizeResId(R.dimen.dp1).build())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
