/*
 * Binds MeetingFile items to rows of a RecyclerView list. Directory rows hide the selection icon,
 * size and time, show a folder icon and open the folder through FileClickListener. File rows show
 * a selection icon that mirrors isSelect, along with size and creation time, pick an icon by file
 * type and toggle selection through FileSelectClickListener. Both click paths end in the
 * FileSelectListener passed to the constructor, which decides what opening or selecting actually
 * does.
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
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import org.jetbrains.anko.imageResource

class SeeveFileAdapter(
    val listener: FileSelectListener<MeetingDetailResult.MeetingFile>
) : CallbackItemBinder<MeetingDetailResult.MeetingFile, SeeveFileAdapter.FileViewHolder>() {

    /**
     * Inflates with attachToRoot false so that the RecyclerView adds the row itself.
     */
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): FileViewHolder {
        val itemView = inflater.inflate(R.layout.meeting_file_management_item, parent, false)
        return FileViewHolder(itemView)
    }

    /**
     * Holders are reused for other items, so each bind resets the visibility of the selection
     * icon, size and time, the icon image and the frame's click listener for the current item.
     */
    override fun bindItem(holder: FileViewHolder, item: MeetingDetailResult.MeetingFile) {
        holder.nameView.text = item.file_name
        // The uploader line is always hidden in this list.
        holder.uploaderView.visibility = View.GONE
        holder.iconFrame.visibility = View.VISIBLE

            if (item.isDirectory) {
                holder.fileIconView.visibility = View.GONE

                holder.iconFrame.setOnClickListener(
                    FileClickListener(
                        this,
                        item
                    )
                )
                holder.fileSizeView.visibility = View.GONE
                holder.createTimeView.visibility = View.GONE
                holder.iconView.imageResource = R.drawable.meeting_file_management_folder
            } else {
                holder.fileIconView.visibility = View.VISIBLE
                holder.fileIconView.isSelected = item.isSelect
                holder.iconFrame.setOnClickListener(
                    FileSelectClickListener(
                        this,
                        item,
                        holder
                    )
                )
                holder.fileSizeView.visibility = View.VISIBLE
                holder.createTimeView.visibility = View.VISIBLE
                holder.createTimeView.text = item.create_time
                // The checks are strict: a file of exactly 1024*1024 bytes fails the M test and is
                // shown in K, and a size of 0 or less leaves the previous text in place.
                if (item.file_size > 1024 * 1024 * 1024) {
                    holder.fileSizeView.text =
                        (item.file_size / (1024 * 1024 * 1024)).toString() + "G"
                } else if (item.file_size > 1024 * 1024) {
                    holder.fileSizeView.text =
                        (item.file_size / (1024 * 1024)).toString() + "M"
                } else if (item.file_size > 0) {
                    holder.fileSizeView.text =
                        (item.file_size / (1024)).toString() + "K"
                }
                // The match on file_type is exact and case-sensitive, so a value like PDF, or one
                // with a leading dot, gets the generic icon. Several extensions share one icon,
                // for example ppt and pptx.
                holder.iconView.imageResource =
                    when (item.file_type) {
                        "ppt" -> R.drawable.icon_fileother_appt
                        "pptx" -> R.drawable.icon_fileother_appt
                        "doc" -> R.drawable.icon_fileother_adoc
                        "docx" -> R.drawable.icon_fileother_adoc
                        "xls" -> R.drawable.icon_fileother_axlsx
                        "xlsx" -> R.drawable.icon_fileother_axlsx
                        "pdf" -> R.drawable.icon_fileother_apdf
                        "png" -> R.drawable.icon_fileother_apng
                        "jpg" -> R.drawable.icon_fileother_apng
                        "gif" -> R.drawable.icon_fileother_apng
                        "jepg" -> R.drawable.icon_fileother_apng
                        "zip" -> R.drawable.icon_fileother_azip
                        "rar" -> R.drawable.icon_fileother_azip
                        "txt" -> R.drawable.icon_fileother_atxt
                        "mp3" -> R.drawable.icon_fileother_amp3
                        "flac" -> R.drawable.icon_fileother_amp3
                        "mp4" -> R.drawable.icon_fileother_amp4
                        else -> R.drawable.icon_fileother_other
                    }
            }
    }

    /**
     * Row click callbacks. onFileSelect gets the file path and its current isSelect value and
     * returns whether the toggle should be applied. onFileOpen gets the directory's path.
     */
    interface FileSelectListener<T> {
        fun onFileSelect(file: String, isadd: Boolean): Boolean
        fun onFileOpen(parentFolder: String)
    }

    /**
     * Looks up the row's child views once per holder; the layout must contain all seven IDs, or
     * construction throws when a null is assigned to a non-null property.
     */
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tvName)
        val uploaderView: TextView = itemView.findViewById(R.id.uploader)
        val createTimeView: TextView = itemView.findViewById(R.id.tvCreateTime)
        val fileSizeView: TextView = itemView.findViewById(R.id.tvFileSize)
        val iconView: ImageView = itemView.findViewById(R.id.ivIcon)

        val fileIconView: ImageView = itemView.findViewById(R.id.ivfile)
        /**
         * iconFrame is the click target both for opening folders and for toggling selection, while
         * fileIconView shows the selection state.
         */
        val iconFrame: View = itemView.findViewById(R.id.icfile)
    }
}
