/*
 * A list fragment that shows company search results and opens the apply screen for a tapped
 * company. From onActivityCreated it watches the view model's searchResults and error LiveData.
 * SearchResultsObserver copies each new result set into the inherited item list. Each row is bound
 * by SearchCompanyAdapter, whose click callback starts ApplyReasonActivity for that company.
 */
package com.brasadex.wto.android.module.company.join

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.BaseListFragment
import com.brasadex.wto.android.bean.company.SearchCompanyResult
import com.lorvilia.cyberframe.utils.ViewModelDelegate
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

class JoinByNameFragment: BaseListFragment() {

    private val companyJoinViewModel by ViewModelDelegate(CompanyJoinViewModel::class.java,true)

    override fun getEmptyMessage(): String = getString(R.string.wto_company_join_search_company)

    override fun createLayoutManager(): RecyclerView.LayoutManager =
        LinearLayoutManager(context)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        companyJoinViewModel.searchResults.observe(this, SearchResultsObserver(this))
        companyJoinViewModel.getErrorLiveData().observe(this, SearchErrorObserver(this))
    }

    /**
     * Registers the row binder for SearchCompanyResult items and adds a horizontal divider in the
     * splitLine color; the divider is left out when the fragment has no context.
     */
    override fun setupRecyclerView(recyclerView: RecyclerView) {
        super.setupRecyclerView(recyclerView)
        adapter.register(SearchCompanyResult::class.java, SearchCompanyAdapter(SearchResultItemClickCallback(this)))
        context?.run {
            recyclerView.addItemDecoration(
                HorizontalDividerItemDecoration.Builder(this)
                    .color(ContextCompat.getColor(this,R.color.splitLine))
                    .sizeResId(R.dimen.divider)
                    .build()
            )
        }
    }

    /**
     * Paging and pull-to-refresh are both switched off. Rows arrive only from the observed search
     * results, and loadData has an empty body.
     */
    override fun isLoadMoreEnabled(): Boolean = false

    override fun isRefreshEnabled(): Boolean = false

    override fun loadData(loading: Boolean) {
    }
}
