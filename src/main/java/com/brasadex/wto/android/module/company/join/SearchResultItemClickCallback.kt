/*
 * Starts ApplyReasonActivity for the tapped search result and passes its id as the company id;
 * taps are ignored while the fragment has no context.
 */
package com.brasadex.wto.android.module.company.join

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.company.SearchCompanyResult

class SearchResultItemClickCallback(private val fragment: JoinByNameFragment): ItemClickCallback<SearchCompanyResult>{
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: SearchCompanyResult) {
        fragment.context?.also {
            ApplyReasonActivity.start(it, item.id)
        }
    }

}
