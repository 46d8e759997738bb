/*
 * Base list screen that wires a SmartRefreshLayout, a RecyclerView backed by a MultiTypeAdapter
 * over a shared items list, and an empty-state view. Subclasses supply the layout manager, the
 * empty message and loadData. A pull to refresh or a load more reaches loadData through
 * RefreshListener and dispatchRefresh. The subclass fills items and calls finishLoading, whose
 * notifyDataSetChanged lets EmptyStateObserver swap between the empty view and the list.
 * onViewCreated ends by starting an automatic refresh, so the first load takes the same path.
 */
package com.brasadex.wto.android.base

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.widget.WtoEmptyView
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter
import java.util.Locale

/**
 * 列表界面基类
 */
abstract class BaseListFragment : com.lorvilia.cyberframe.base.BaseFragment() {

    private var footer: MultilingualismFooter? = null

    /**
     * The adapter holds this same list object, so subclasses change items directly and the adapter
     * sees the change once notified.
     */
    val items: ArrayList<Any> = ArrayList()

    val adapter: MultiTypeAdapter = MultiTypeAdapter(items)

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    open fun isRefreshEnabled(): Boolean {
        return true
    }

    open fun isLoadMoreEnabled(): Boolean {
        return true
    }

    /**
     * setupRefreshLayout must run before setFooterTexts, because the footer exists only after it.
     * The listener is set before setLoadingState(true), so it is in place when the automatic
     * refresh starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRefreshLayout(findViewById(R.id.refreshLayout))
        setFooterTexts()

        setupRecyclerView(findViewById(R.id.recyclerView))
        findViewById<WtoEmptyView>(R.id.ivEmpty).setMessage(getEmptyMessage())
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = createLayoutManager()

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter.registerAdapterDataObserver(EmptyStateObserver(this))

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(isLoadMoreEnabled())
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(isRefreshEnabled())
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(
            RefreshListener(this)
        )

        setLoadingState(true)
    }

    /**
     * Every view lookup in this class goes through this method, in the fragment's view.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findViewById(id: Int): T = requireView().findViewById<View>(id) as T

    open fun setupRecyclerView(recyclerView: RecyclerView) {}

    abstract fun createLayoutManager(): RecyclerView.LayoutManager

    abstract fun getEmptyMessage(): String

    /**
     * A detached fragment returns here with nothing configured and footer still null, so
     * setFooterTexts then does nothing.
     */
    open fun setupRefreshLayout(refreshLayout: SmartRefreshLayout) {
        val context = this.context ?: return
        refreshLayout.setDragRate(1.0f)
        refreshLayout.setNestedScrollingEnabled(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        var color = ContextCompat.getColor(context, R.color.colorPrimary)
        refreshLayout.setRefreshHeader(MaterialHeader(context).setColorSchemeColors(color))
        var resources: Resources = context.resources
        var config: Configuration = resources.configuration
        // The footer gets its own context, built from a copy of the current configuration with a
        // China locale.
        config = Configuration(config)
        config.setLocale(Locale.CHINA)
        footer = MultilingualismFooter(context.createConfigurationContext(config))
        refreshLayout.setRefreshFooter(footer!!)
    }

    /**
     * Each text comes from WtoApp.helper.application, not from the footer's locale-forced context;
     * with a null footer every call is skipped.
     */
    open fun setFooterTexts() {
        footer?.setmTextPulling(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_pulling))
        footer?.setmTextRelease(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_release))
        footer?.setmTextLoading(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_loading))
        footer?.setmTextRefreshing(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_refreshing))
        footer?.setmTextFinish(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_finish))
        footer?.setmTextFailed(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_failed))
        footer?.setmTextNothing(WtoApp.helper.application.getString(R.string.biz_smart_twolevel_nothing))
    }

    /**
     * true calls autoRefresh, which in SmartRefreshLayout leads to the refresh listener and so to
     * loadData(true); false only ends the refresh.
     */
    internal fun setLoadingState(isLoading: Boolean) {
        if (isLoading) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }

    /**
     * The loadFinished flag picks between finishLoadMoreWithNoMoreData() and finishLoadMore(). Afterwards the whole adapter is notified,
     * because items may have been cleared or extended.
     */
    fun finishLoading(loadFinished: Boolean) {
        // Refresh is ended first, so this one call closes either a pull to refresh or a load more.
        setLoadingState(false)

        if (!loadFinished) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        } else {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * RefreshListener calls this with true for a refresh and false for a load more.
     */
    internal fun dispatchRefresh(refresh: Boolean) {
        loadData(refresh)
    }

    abstract fun loadData(refresh: Boolean)

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
