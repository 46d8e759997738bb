/*
 * Puts a meeting file list into the fragment's adapter and shows the empty placeholder, with its
 * message, only when the list has no entries.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.widget.WtoEmptyView

class FileListObserver constructor(
    private val fragment: MeetingFileFragment,
    private val model: ListModel
) : Observer<Any> {

    override fun onChanged(it: Any?) {
        // The value is cast without a check, so the LiveData must carry a List of MeetingFile.
        updateFileList(it as List<MeetingDetailResult.MeetingFile>)
    }

    private fun updateFileList(list: List<MeetingDetailResult.MeetingFile>) {
        if (list.isEmpty()) {
            // requireView throws if the fragment has no view, so this must only run while the view
            // exists.
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).setMessage(fragment.getString(R.string.wto_file_meeting_empty))
        } else {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        }
        // Items are set in both branches, so an empty list also clears rows shown before.
        model.setItems(list)
    }

}
