/*
 * Forwards a tap on a search result's apply button to the adapter's item callback, passing along
 * the row's holder and its company result.
 */
package com.brasadex.wto.android.module.company.join

import android.view.View
import com.brasadex.wto.android.bean.company.SearchCompanyResult

/**
 * 申请加入公司的点击事件
 */
class ApplyClickListener(
    private val outer: SearchCompanyAdapter,
    private val holder: SearchCompanyAdapter.CompanyViewHolder,
    private val result: SearchCompanyResult
) : View.OnClickListener{

    override fun onClick(v: View) {
        outer.onItemClickCallback.onItemClick(holder, result)
    }
}
