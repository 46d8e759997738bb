/*
 * Turns a tap on a meeting file row into a download request. The fragment's meetingId and the
 * tapped file's id, name, size and key go to the fragment's file view model.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.bean.ItemClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class FileItemClickListener(
    private val fragment: MeetingFileFragment
) : ItemClickCallback<MeetingDetailResult.MeetingFile> {

    override fun onItemClick(holder: RecyclerView.ViewHolder, item: MeetingDetailResult.MeetingFile) {
        // The argument order is meetingId, id, file_name, file_size, key.
        fragment.fileViewModel.downloadMeetingFile(
            fragment.meetingId,
            item.id,
            item.file_name,
            item.file_size,
            item.key
        )
    }

}
