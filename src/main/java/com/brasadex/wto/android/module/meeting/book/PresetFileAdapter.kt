/*
 * Binds MeetingPresetFile rows showing an icon resource and a name, with a delete icon visible
 * only when the item's isDelete flag is set. Clicks on a row or its delete icon go to listener
 * objects that receive this adapter and the item; the adapter's public selectCallback holds the
 * PresetFileListener supplied by the caller.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile
import org.jetbrains.anko.imageResource

class PresetFileAdapter(
    val selectCallback: PresetFileListener
): CallbackItemBinder<MeetingPresetFile, PresetFileAdapter.PresetFileViewHolder>() {
    override fun bindItem(holder: PresetFileViewHolder, item: MeetingPresetFile) {
        holder.icon.imageResource = item.icon
        // New listeners are set on each bind, replacing those of the item a recycled holder showed
        // before.
        holder.clickArea.setOnClickListener(PresetFileClickListener(this@PresetFileAdapter, item))
        holder.deleteIcon.setOnClickListener(PresetFileIndexClickListener(this@PresetFileAdapter, item))
        // isDelete is applied in both directions so a recycled holder never keeps a stale icon.
        if(item.isDelete) {
            holder.deleteIcon.visibility = View.VISIBLE
        } else {
            holder.deleteIcon.visibility = View.GONE
        }
        holder.name.text = item.rName
    }

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): PresetFileViewHolder =
        PresetFileViewHolder(
            inflater.inflate(R.layout.item_meeting_file, parent, false)
        )

    interface PresetFileListener {
        fun onFileClick(file: MeetingPresetFile)
        fun onDeleteAt(index:Int)
    }

    class PresetFileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.fIcon)
        val name: TextView = itemView.findViewById(R.id.fName)
        val deleteIcon: ImageView = itemView.findViewById(R.id.delete)
        val clickArea: View = itemView.findViewById(R.id.viewForClick)
    }
}
