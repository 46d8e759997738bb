/*
 * Opens SearchCompanyActivity from CompanyJoinActivity when the bound view is clicked.
 */
package com.brasadex.wto.android.module.company.join

import android.view.View

internal class OpenSearchClickListener(
    private val activity: CompanyJoinActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        SearchCompanyActivity.start(activity)
    }

}
