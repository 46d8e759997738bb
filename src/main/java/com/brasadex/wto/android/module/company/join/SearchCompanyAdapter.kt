/*
 * Binds company search results into RecyclerView rows, creating each holder from
 * item_search_company and, on bind, showing either a joined status label or an apply button. Taps
 * on the apply button reach onItemClickCallback through ApplyClickListener, which reads that
 * callback field from this adapter instance.
 */
package com.brasadex.wto.android.module.company.join

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.company.SearchCompanyResult

class SearchCompanyAdapter(
    internal val onItemClickCallback: ItemClickCallback<SearchCompanyResult>
) : CallbackItemBinder<SearchCompanyResult, SearchCompanyAdapter.CompanyViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): CompanyViewHolder {
        val view = inflater.inflate(R.layout.item_search_company, parent, false)
        return CompanyViewHolder(view)
    }

    override fun bindItem(holder: CompanyViewHolder, item: SearchCompanyResult) {
        holder.nameView.text = item.name
        // Holders are recycled, so both branches set the visibility of both views and the button
        // listener. A joined row clears the listener so that a reused holder cannot still apply
        // for a company bound to it earlier.
        if (item.isJoined()) {
            holder.applyButton.visibility = View.GONE
            holder.statusView.visibility = View.VISIBLE
            holder.applyButton.setOnClickListener(null)
        } else {
            holder.applyButton.visibility = View.VISIBLE
            holder.statusView.visibility = View.GONE
            holder.applyButton.setOnClickListener(ApplyClickListener(this, holder, item))
        }
    }

    class CompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<TextView>(R.id.tvName)
        val applyButton = itemView.findViewById<TextView>(R.id.btnApply)
        val statusView = itemView.findViewById<TextView>(R.id.tvStatus)
    }

}
