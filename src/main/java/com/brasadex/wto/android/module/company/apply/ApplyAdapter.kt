/*
 * Binds membership application rows: applicant name, origin company, reason, source, and either
 * action buttons or a status label. isConfirm picks the state. 0 means pending and shows agree and
 * refuse; 1 shows the received status; any other value shows the refused status. Clicks reach
 * onEventListener through listener objects created on each bind.
 */
package com.brasadex.wto.android.module.company.apply

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.company.ApplyResult

class ApplyAdapter(internal val onEventListener: OnApplyActionListener)
    : CallbackItemBinder<ApplyResult, ApplyAdapter.ApplyViewHolder>() {

    override fun bindItem(holder: ApplyViewHolder, item: ApplyResult) {
        holder.nameView.text = item.userName
        holder.subtitleView.text = holder.itemView.context.getString(R.string.apply_from,
            if (item.companyName == null) "" else item.companyName )
        holder.reasonView.text = item.reason
        holder.sourceView.text = item.source

        if (item.isConfirm == 0) {
            holder.agreeButton.visibility = View.VISIBLE
            holder.refuseButton.visibility = View.VISIBLE
            holder.statusView.visibility = View.GONE

            // Listeners are set on every bind because holders are recycled; each one captures the
            // item currently bound.
            holder.agreeButton.setOnClickListener(ConfirmClickListener(this, item))
            holder.refuseButton.setOnClickListener(ApplyClickListener(this, item))
        } else {
            holder.agreeButton.visibility = View.GONE
            holder.refuseButton.visibility = View.GONE
            holder.statusView.visibility = View.VISIBLE
            // Clearing the listeners drops any reference to an item that was bound to this holder
            // earlier.
            holder.agreeButton.setOnClickListener(null)
            holder.refuseButton.setOnClickListener(null)

            // Example: isConfirm 1 gives the received status text, while 2 or any other non-zero
            // value gives the refused text.
            if (item.isConfirm == 1) {
                holder.statusView.text = WtoApp.helper.application.getString(R.string.status_receive_apply)
            } else {
                holder.statusView.text = WtoApp.helper.application.getString(R.string.status_refuse_apply)
            }
        }

    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): ApplyViewHolder {
        return ApplyViewHolder(inflater.inflate(R.layout.item_company_apply, parent, false))
    }

    class ApplyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val subtitleView: TextView = itemView.findViewById(R.id.tvSubTitle)
        val reasonView: TextView = itemView.findViewById(R.id.tvReason)
        val sourceView: TextView = itemView.findViewById(R.id.tvSource)
        val agreeButton: TextView = itemView.findViewById(R.id.btnAgree)
        val refuseButton: TextView = itemView.findViewById(R.id.btnRefuse)
        val statusView: TextView = itemView.findViewById(R.id.tvStatus)
    }

    /**
     * Receives an action code and the application it applies to; ConfirmClickListener passes "1".
     */
    interface OnApplyActionListener {
        fun onAction(code: String, apply: ApplyResult)
    }
}
