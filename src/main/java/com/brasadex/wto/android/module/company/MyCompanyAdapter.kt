/*
 * Renders the header row above the company list. The row is a TextView built in code rather than
 * inflated, with a fixed label, the header text style and full width. bindItem is empty because
 * the row shows nothing from its item.
 */
package com.brasadex.wto.android.module.company

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import org.jetbrains.anko.textAppearance

class MyCompanyAdapter : CallbackItemBinder<Any, MyCompanyAdapter.MyCompanyViewHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): MyCompanyViewHolder {
        val view = TextView(parent.context).apply {
            text = "我的公司"
            textAppearance = R.style.FontHeader2
            val params = ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
                val margin = parent.context.resources.getDimensionPixelSize(R.dimen.dp_16)
                // setMargins takes left, top, right, bottom in that order, so the 16dp margin
                // applies only on the left and bottom.
                setMargins(margin, 0, 0, margin)
            }
            layoutParams = params

        }
        return MyCompanyViewHolder(view)
    }

    override fun bindItem(holder: MyCompanyViewHolder, item: Any) {
    }

    class MyCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
