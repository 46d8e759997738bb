/*
 * Replaces the fragment's items with each new result set, clearing first so no old rows remain. It
 * then refreshes the whole adapter and calls finishLoading(false) on the fragment.
 */
package com.brasadex.wto.android.module.company.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.company.SearchCompanyResult

class SearchResultsObserver(
    private val fragment: JoinByNameFragment
) : Observer<List<SearchCompanyResult>>{
    override fun onChanged(t: List<SearchCompanyResult>) {
        fragment.items.clear()
        fragment.items.addAll(t)
        fragment.adapter.notifyDataSetChanged()
        fragment.finishLoading(false)

    }
}
