/*
 * Adds page tracking to the list base. loadData sets currentPage to the start page on refresh or
 * raises it by one for a load more, then asks the subclass to loadPage it. When results come back,
 * onPageLoaded or handleResult clears items on the start page and appends data unless the page
 * counts as last. Both then lower currentPage after a last page that is not the start page, and
 * call finishLoading.
 */
package com.brasadex.wto.android.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.Pagination
import timber.log.Timber

/**
 * 分页列表界面基类
 */
abstract class PagedListFragment: BaseListFragment() {

    abstract fun getStartPage(): Int

    abstract fun loadPage(pageNumber: Int)

    private var currentPage: Int = 0

    protected fun setCurrentPage(pageNumber: Int) {
        this.currentPage = pageNumber
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    protected fun isLastPage(
        page: Pagination,
        data: List<Any>
    ): Boolean {
        // Example: currentPage 3 with page.pages 2 counts as last; empty data counts as last on
        // any page.
        return data.isEmpty() || page.pages < currentPage
    }

    protected fun onPageLoaded(
        page: Pagination,
        data: List<Any>
    ) {
        val isLast = isLastPage(page, data)
        // On the start page items are cleared even when data is empty, so the empty view then
        // shows.
        if (currentPage == getStartPage()) {
            items.clear()
        } else if (isLast) {
            // Undoes the increment made in loadData, so the next load more asks for the same page
            // again.
            currentPage--
        }
        if (!isLast) {
            items.addAll(data)
        }

        finishLoading(isLast)
    }

    internal fun handleResult(pageNumber: Int, data: List<Any>) {
        // Compares the given pageNumber instead of a Pagination; for example, pageNumber 2 with
        // currentPage 3 counts as last.
        val isLast = data.isEmpty() || pageNumber < currentPage
        if (currentPage == getStartPage()) {
            items.clear()
        } else if (isLast) {
            currentPage--
        }
        if (!isLast) {
            items.addAll(data)
        }

        finishLoading(isLast)
    }

    override fun loadData(refresh: Boolean) {
        if (refresh) {
            currentPage = getStartPage()

            loadPage(currentPage)
        } else {
            currentPage++

            loadPage(currentPage)
        }

        Timber.i("clear:$refresh,curPage:$currentPage")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
