/*
 * Lists file paths as rows that show only each path's last name component, or a localized "no
 * title" string when that name is empty.
 */
package com.brasadex.wto.android.module.meeting.book

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.base.BaseListAdapter
import java.io.File

class FileAdapter(private val selectCallback: FileSelectCallback) : BaseListAdapter<String, FileAdapter.FileViewHolder>() {

    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.ivText)
    }

    interface FileSelectCallback

    override fun onCreateViewHolder(inflater: LayoutInflater, container: ViewGroup): FileViewHolder {
        return FileViewHolder(inflater.inflate(R.layout.item_historical_file, container, false))
    }

    override fun bindItem(viewHolder: FileViewHolder, item: String) {
        // File(item).name is the text after the last separator, so "/a/b/report.pdf" shows
        // "report.pdf". An empty path gives an empty name and therefore the fallback text.
        val fileName = File(item).name ?: ""
        if (TextUtils.isEmpty(fileName)) {
            viewHolder.textView.text = WtoApp.helper.application.getString(R.string.no_title)
        } else {
            viewHolder.textView.text = fileName
        }
    }
}
