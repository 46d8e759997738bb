/*
 * Supplies the section-title rows of the member list, one row inflated from item_member_title for
 * each String item.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder

class TitleAdapter : CallbackItemBinder<String, TitleAdapter.TitleHolder>() {

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder = TitleHolder(inflater.inflate(R.layout.item_member_title, parent, false))

    /**
     * The item string is ignored, so every title row shows the layout's own static content
     * whatever string is bound.
     */
    override fun bindItem(holder: TitleHolder, item: String) {

    }

    class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
