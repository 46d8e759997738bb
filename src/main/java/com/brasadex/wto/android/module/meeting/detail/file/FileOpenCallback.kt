/*
 * Item-click handler that opens a tapped file in WtoReaderActivity, passing its path, type and
 * name.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.module.WtoReaderActivity

class FileOpenCallback(
    private val fragment: FileManagementFragment
) : ItemClickCallback<MeetingDetailResult.MeetingFile> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingDetailResult.MeetingFile) {

        // A detached fragment has a null context, so the click is then ignored.
        fragment.context?.let {
            WtoReaderActivity.launch(it, item.filePath, item.file_type, item.file_name)
        }
    }
}
