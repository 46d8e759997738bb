/*
 * Binds MeetingDetail rows of the booking form, each with an icon, a title and an EditText whose
 * mode depends on the row type: type 1 is free text, types 2 to 6 are read-only with a chevron.
 * Focus and text changes flow back through per-row DetailFocusListener and DetailTextWatcher
 * objects to the MeetingDetailListener given to the constructor.
 */
package com.brasadex.wto.android.module.meeting.book

import android.text.InputType
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingDetail
import com.lorvilia.cyberframe.utils.image.loadResource

class MeetingDetailAdapter(
    internal val onInputClickListener: MeetingDetailListener

): CallbackItemBinder<MeetingDetail, MeetingDetailAdapter.MeetingDetailViewHolder>() {
    override fun bindItem(holder: MeetingDetailViewHolder, item: MeetingDetail) {
        holder.icon.loadResource(item.icon)
        // types 5 and 6 are optional, the others get a required marker
        if (item.type == 5 || item.type == 6) {
            holder.title.text = holder.itemView.context.getString(item.title)
        } else {
            // Required rows read as the title string followed by "*".
            holder.title.text = SpannableStringBuilder().also {
                SpannableString("*").apply {
                    setSpan(AbsoluteSizeSpan(10), 0, 1, 0)
                }.let { star ->
                    it.append(holder.itemView.context.getString(item.title))
                    it.append(star)
                }
            }.toString()
        }
        // Types outside 1 to 6 match no branch, so a recycled holder keeps the input type and
        // chevron state from its previous item.
        when (item.type) {
            1 -> {
                holder.input.inputType = InputType.TYPE_CLASS_TEXT
                holder.chevron.visibility = View.GONE
            }
            2, 3, 4, 5, 6 -> {
                holder.input.inputType = InputType.TYPE_NULL
                holder.chevron.visibility = View.VISIBLE
            }
        }
        holder.input.setHint(item.detailRes)
        // The old watcher is detached before setText so filling the field neither reports a change
        // nor fires a watcher bound to a different item.
        holder.textWatcher?.let { holder.input.removeTextChangedListener(it) }

        // Type 4 formats detailTxt into R.string.str_meeting_minutes, type 5 into
        // R.string.remind_min unless it equals the fixed literal, which is shown as is; other
        // types show detailTxt unchanged.
        if (item.type == 4) {
            holder.input.setText(holder.itemView.context.getString(R.string.str_meeting_minutes, item.detailTxt))
        } else if (item.type == 5) {
            if (item.detailTxt == "无需提醒") {
                holder.input.setText(item.detailTxt)
            } else {
                holder.input.setText(holder.itemView.context.getString(R.string.remind_min, item.detailTxt))
            }
        } else {
            holder.input.setText(item.detailTxt)
        }

        holder.input.setOnFocusChangeListener(DetailFocusListener(this, item, holder))
        // The new watcher is stored so the next bind of this holder can remove it.
        holder.textWatcher = DetailTextWatcher(this, item, holder).also { holder.input.addTextChangedListener(it) }
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MeetingDetailViewHolder =
        MeetingDetailViewHolder(
            inflater.inflate(
                R.layout.item_meeting_detail,
                parent,
                false
            )
        )

    class MeetingDetailViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val icon: ImageView = itemView.findViewById(R.id.ivIcon)
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val input: EditText = itemView.findViewById(R.id.etInput)
        val chevron: ImageView = itemView.findViewById(R.id.ivChevron)
        var textWatcher: TextWatcher? = null
    }

    /**
     * onDetailClick is reached from focus on non-type-1 rows, onDetailTextChanged from edits of
     * type 1 rows.
     */
    interface MeetingDetailListener {
        fun onDetailClick(holder: MeetingDetailViewHolder, detailBean: MeetingDetail)

        fun onDetailTextChanged(holder: MeetingDetailViewHolder, detailBean: MeetingDetail, text: String)
    }
}
