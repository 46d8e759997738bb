/*
 * Toggles a file's selection on click, but only when the adapter's listener accepts the change.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class FileSelectClickListener(
    private val adapter: SeeveFileAdapter,
    private val file: MeetingDetailResult.MeetingFile,
    val holder: SeeveFileAdapter.FileViewHolder

) : View.OnClickListener {

    override fun onClick(view: View) {

        // The listener gets the state before the toggle, and returning false leaves both the item
        // and its icon unchanged.
        if (adapter.listener.onFileSelect(
                file.filePath,
                file.isSelect
            )
        ) {
            file.isSelect = !file.isSelect
            holder.fileIconView.isSelected = file.isSelect

        }
    }
}
