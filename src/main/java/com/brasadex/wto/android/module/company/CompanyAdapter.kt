/*
 * Binds each company row in the company list. It shows the company name, and shows the check icon
 * only on the row whose id equals the current account's company id. That id is read once, when the
 * adapter is built, so a switch made later does not move the icon until a new adapter exists.
 */
package com.brasadex.wto.android.module.company

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.controller.AccountController

class CompanyAdapter(itemClickCallback: ItemClickCallback<UserInfo.Company>)
    : CallbackItemBinder<UserInfo.Company, CompanyAdapter.CompanyViewHolder>(itemClickCallback) {

    /**
     * Snapshot of the active company id, compared with the id of every row bound by this adapter.
     */
    private val companyId = AccountController.instance.userInfo2.company.id

    override fun bindItem(holder: CompanyViewHolder, item: UserInfo.Company) {
        holder.nameView.text = item.name
        holder.selectedIcon.visibility = if (item.id == companyId) View.VISIBLE else View.GONE
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CompanyViewHolder {
        return CompanyViewHolder(inflater.inflate(R.layout.item_company_list, parent, false))
    }

    class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val selectedIcon: ImageView = itemView.findViewById(R.id.ivSelected)
    }
}
