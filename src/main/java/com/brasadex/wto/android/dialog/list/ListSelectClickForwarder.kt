/*
 * Passes a row click to the dialog's callback first and then dismisses the dialog, so the handler
 * runs before it closes.
 */
package com.brasadex.wto.android.dialog.list

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback

class ListSelectClickForwarder(private val owner: ListSelectDialog) : ItemClickCallback<String> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: String) {
        owner.itemClickCallback.onItemClick(holder, item)
        owner.dismiss()
    }
}
