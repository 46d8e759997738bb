package com.brasadex.wto.android.module.company.apply

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseListFragment
import com.brasadex.wto.android.bean.company.ApplyResult
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class MemberApplyFragment : BaseListFragment(){

    /**
     * Internal so ApplyActionListener can confirm or refuse applications through this view model.
     */
    internal val memberApplyViewModel by ViewModelDelegate(MemberApplyViewModel::class.java)
    override fun getEmptyMessage() = getString(R.string.wto_empty_message_member_apply)

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each update replaces every row and redraws the full list, then ends the loading state.
        memberApplyViewModel.applyList.observe(this, Observer<List<ApplyResult>> { list ->
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
            finishLoading(false)
        })
        memberApplyViewModel.message.observe(this, ApplyResultObserver(this))
        memberApplyViewModel.errorLiveData.observe(this, ApplyErrorObserver(this))

    }

    override fun isLoadMoreEnabled() = false

    /**
     * isRefresh is ignored. The full list is fetched every time, which fits the disabled
     * load-more.
     */
    override fun loadData(isRefresh: Boolean) {
        memberApplyViewModel.loadApplyList()
    }

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        adapter.register(ApplyResult::class.java, ApplyAdapter(ApplyActionListener(this)))
        // No divider is added when the fragment has no context. The 72dp dimension goes to d().
        context?.let {
            val divider = HorizontalDividerItemDecoration.Builder(it)
                .color(ContextCompat.getColor(it, R.color.dividerColor))
                .sizeResId(R.dimen.dp_72)
                .build()
            recyclerView.addItemDecoration(divider)
        }
    }

}
