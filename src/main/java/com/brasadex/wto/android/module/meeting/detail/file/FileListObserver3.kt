/*
 * Shows a file list emitted to a FileManagementFragment: it shows or hides the empty-state view
 * depending on whether the list is empty, sets that view's message when shown, and then hands the
 * list to the ListModel behind the RecyclerView.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.widget.WtoEmptyView

class FileListObserver3(
    private val fragment: FileManagementFragment,
    private val model: ListModel
) : Observer<List<MeetingDetailResult.MeetingFile>> {

    override fun onChanged(list: List<MeetingDetailResult.MeetingFile>) {
        if (list.isEmpty()) {
            // requireView throws when the fragment has no view, so this observer must only receive
            // values while the view exists.
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE

            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty)
                .setMessage(fragment.getString(R.string.c_filelist_emty_n))
        } else {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        }

        model.setItems(list)
    }
}
