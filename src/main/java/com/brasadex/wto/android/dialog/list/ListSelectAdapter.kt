/*
 * Shows each String item as one row of layout_list_select_item, with the text in that row's tvText
 * view. Click handling is not done here: the ItemClickCallback given to the constructor is passed
 * up to CallbackItemBinder. onCreateViewHolder builds a row, and bindItem only writes the string
 * into it.
 */
package com.brasadex.wto.android.dialog.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback

class ListSelectAdapter(itemClickCallback: ItemClickCallback<String>) :
    CallbackItemBinder<String, ListSelectAdapter.ListItemViewHolder>(itemClickCallback) {

    override fun bindItem(holder: ListItemViewHolder, item: String) {
        holder.titleView.text = item
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ListItemViewHolder {
        val view = inflater.inflate(R.layout.layout_list_select_item, parent, false)
        return ListItemViewHolder(view)
    }

    class ListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The TextView is looked up once when the holder is created, so binding a recycled row
         * only has to set its text.
         */
        val titleView: TextView = itemView.findViewById(R.id.tvText)
    }
}
