/*
 * Turns a tap on a company row into a switch request on the hosting activity's view model, passing
 * the tapped company's id.
 */
package com.brasadex.wto.android.module.company

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.UserInfo

class CompanyClickCallback(private val activity: CompanyListActivity) : ItemClickCallback<UserInfo.Company> {
    override fun onItemClick(holder: RecyclerView.ViewHolder, item: UserInfo.Company) {
        activity.companyViewModel.switchCompany(item.id)
    }

}
