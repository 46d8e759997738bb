/*
 * Binds MeetingFile items into item_meeting_file rows through CallbackItemBinder, which receives
 * the click callback and the optional long-click callback. onCreateViewHolder inflates a row, and
 * FileViewHolder looks up its child views once. bindItem then fills in the name, creation time, a
 * rounded-down size, an uploader label and an icon chosen by file type.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.brasadex.wto.android.R
import com.brasadex.wto.android.base.CallbackItemBinder
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.ItemLongClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult.MeetingFile
import com.brasadex.wto.android.tools.FileUtils

class MeetingFileAdapter(
    listener: ItemClickCallback<MeetingFile>,
    callback: ItemLongClickCallback<MeetingFile>? = null,
    private val useServerFileType: Boolean = true
) :
    CallbackItemBinder<MeetingFile, MeetingFileAdapter.FileViewHolder>(listener, callback) {
    override fun bindItem(holder: FileViewHolder, item: MeetingFile) {
        holder.nameView.text = item.file_name
        holder.createTimeView.text = item.create_time
        // Sizes use 1024-based units with integer division, so they round down: 1536000 bytes is
        // above 1048576 and shows as 1M, while exactly 1048576 is not above it and shows as 1024K.
        // A size of 0 or less leaves sizeView's text as it was.
        if (item.file_size > 1024 * 1024 * 1024) {
            holder.sizeView.text = "${(item.file_size / (1024 * 1024 * 1024))}G"
        } else if (item.file_size > 1024 * 1024) {
            holder.sizeView.text = "${(item.file_size / (1024 * 1024))}M"
        } else if (item.file_size > 0) {
            holder.sizeView.text = "${(item.file_size / 1024)}K"
        }
        // Items with localFlag set show an empty uploader label; all other items show the fixed
        // prefix followed by uploader.
        holder.uploaderView.text = if (!item.localFlag) "上传者：${item.uploader}" else ""
        // When useServerFileType is true (the default), the server's file_type picks the icon;
        // otherwise the extension taken from file_name does. The comparison is case-sensitive, so
        // a value such as "PDF" gets the unknown icon.
        val icon = when (if (!useServerFileType) FileUtils.instance.getFileExtension(item.file_name) else item.file_type) {
            "doc", "docx" -> R.drawable.word
            "ppt", "pptx" -> R.drawable.ppt
            "xls", "xlsx" -> R.drawable.excel
            "pdf" -> R.drawable.pdf
            "txt" -> R.drawable.txt
            "zip", "rar" -> R.drawable.zip
            "png", "jpg", "jpeg", "gif" -> R.drawable.img
            "mp3", "flac" -> R.drawable.mic
            "mp4" -> R.drawable.video
            else -> R.drawable.unknown
        }
        holder.iconView.setImageResource(icon)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): FileViewHolder {
        val view = inflater.inflate(R.layout.item_meeting_file, parent, false)
        return FileViewHolder(
            view
        )
    }

    /**
     * Holds each row's child views so bindItem can reuse them when a recycled row is bound again.
     */
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val createTimeView: TextView = itemView.findViewById(R.id.tvCreateTime)
        val sizeView: TextView = itemView.findViewById(R.id.tvFileSize)
        val uploaderView: TextView = itemView.findViewById(R.id.uploader)
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)
    }
}
