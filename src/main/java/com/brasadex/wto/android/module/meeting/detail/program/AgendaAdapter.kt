/*
 * Binds one agenda row that shows its time point and content, plus a delete icon that appears only
 * when an AgendaActionListener is given. Row clicks go to the item callback handed to
 * CallbackItemBinder. Delete clicks go through a DeleteClickListener that calls actionListener.
 * Passing null for actionListener leaves the rows with no way to delete.
 */
package com.brasadex.wto.android.module.meeting.detail.program

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class AgendaAdapter(
        itemClickCallback: ItemClickCallback<MeetingDetailResult.MeetingAgenda>?,
        internal val actionListener: AgendaActionListener?
) : CallbackItemBinder<MeetingDetailResult.MeetingAgenda, AgendaAdapter.AgendaViewHolder>(itemClickCallback) {

    class AgendaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val timeText: TextView = itemView.findViewById(R.id.tvTime)
        val contentEdit: EditText = itemView.findViewById(R.id.etContent)
        val deleteIcon: ImageView = itemView.findViewById(R.id.ivDelete)
    }

    /**
     * Called with the tapped row's holder and item when that row's delete icon is clicked.
     */
    interface AgendaActionListener {
        fun onItemAction(holder: AgendaViewHolder, item: MeetingDetailResult.MeetingAgenda)
    }

    override fun bindItem(holder: AgendaViewHolder, item: MeetingDetailResult.MeetingAgenda) {
        holder.timeText.text = item.timePoint
        holder.contentEdit.apply {
            setText(item.content)
            // The content sits in an EditText but is made non-focusable, so the list displays it
            // rather than letting the user edit it.
            isFocusable = false
        }
        // Visibility is set in both branches so a recycled holder never keeps a stale icon state.
        if (actionListener != null) {
            holder.deleteIcon.run {
                visibility = View.VISIBLE
                setOnClickListener(DeleteClickListener(this@AgendaAdapter, holder, item))
            }
        } else holder.deleteIcon.visibility = View.GONE
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): AgendaViewHolder {
        return AgendaViewHolder(inflater.inflate(R.layout.item_agenda_layout, parent, false))
    }

}
