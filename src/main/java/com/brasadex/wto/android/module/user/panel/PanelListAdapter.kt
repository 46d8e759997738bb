/*
 * Binds panel entries into swipeable list rows, each showing the first letter of the title, the
 * title, the account, the address and a marker for ordinal "1". The delete text routes to the
 * delete callback. The row body routes to the item click callback held by the base binder,
 * debounced with an interval of 800, and only when that callback is set. A flag given at
 * construction can turn swiping off for every row.
 */
package com.brasadex.wto.android.module.user.panel

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.panel.PanelListReslut
import com.mcxtzhang.swipemenulib.SwipeMenuLayout

class PanelListAdapter(
    private val disableSwipe: Boolean,
    internal val deleteItemClickCallback: ItemClickCallback<PanelListReslut>,
    itemClickCallback: ItemClickCallback<PanelListReslut>
) : CallbackItemBinder<PanelListReslut, PanelListAdapter.PanelListViewHolder>(
    itemClickCallback
) {

    override fun bindItem(holder: PanelListViewHolder, item: PanelListReslut) {
        // Shows the first character of the title, so "Home" shows "H"; an empty title would make
        // this indexing throw, so each item needs a non-empty title.
        holder.iconText.text = item.title[0].toString()
        holder.nameText.text = item.title
        holder.numText.text = item.account
        // The ordinal is compared as a string: only exactly "1" shows the marker, and "01" or null
        // hide it.
        if (item.ordinal == "1") {
            holder.ordinalText.visibility = View.VISIBLE
        } else {
            holder.ordinalText.visibility = View.GONE
        }
        // TextUtils.isEmpty is true for both null and an empty string, and either case falls back
        // to the unknown-address text.
        holder.addressText.text = if (TextUtils.isEmpty(item.address)) {
            WtoApp.helper.getString(R.string.wto_panel_address_unknown)
        } else {
            item.address
        }
        // Listeners are set again on every bind because a recycled holder still carries the
        // listeners for its previous item.
        holder.deleteText.setOnClickListener(
            PanelItemClickListener(
                this,
                holder,
                item,
            )
        )
        // Swiping is only ever turned off here, never back on; since the flag is fixed for the
        // adapter, every row gets the same setting. This requires the inflated root view to be a
        // SwipeMenuLayout.
        if (disableSwipe) {
            (holder.itemView as SwipeMenuLayout).isSwipeEnable = false
        }
        // When no item callback is set, the row body gets no new listener, so the non-null
        // assertion in DebouncedItemClickListener runs only after a callback was present at bind
        // time.
        clickCallback?.let {
            holder.panelView.setOnClickListener(
                DebouncedItemClickListener(
                    this,
                    holder,
                    item,
                    800L
                )
            )
        }
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PanelListViewHolder {
        val layout = inflater.inflate(R.layout.wto_item_panel, parent, false)
        return PanelListViewHolder(layout)
    }

    class PanelListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconText: TextView = itemView.findViewById(R.id.iconText)
        val nameText: TextView = itemView.findViewById(R.id.tvName)
        val psText: TextView = itemView.findViewById(R.id.tvPs)
        val deleteText: TextView = itemView.findViewById(R.id.tvDelete)
        val numText: TextView = itemView.findViewById(R.id.tvNum)
        val panelView: View = itemView.findViewById(R.id.viewPanel)
        val ordinalText: TextView = itemView.findViewById(R.id.tvOrdinal)
        val addressText: TextView = itemView.findViewById(R.id.tvAddress)
    }
}
