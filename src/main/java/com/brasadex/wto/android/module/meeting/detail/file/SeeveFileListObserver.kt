/*
 * Shows the selected-files list in SeeveFileManagementFragment. On each change it hides the
 * lastPathTitle header, shows lastPathTitle2, toggles the empty view and its message, and hands
 * the list to the ListModel. The fragment shares that model with the directory-listing observer,
 * so whichever list is emitted last decides what the RecyclerView shows.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.widget.WtoEmptyView

class SeeveFileListObserver(
    private val fragment: SeeveFileManagementFragment,
    private val model: ListModel
) : Observer<List<MeetingDetailResult.MeetingFile>> {

    override fun onChanged(list: List<MeetingDetailResult.MeetingFile>) {

        showFiles(list)
    }

    fun showFiles(list: List<MeetingDetailResult.MeetingFile>) {
        // The header lookups are null-safe and do nothing without a view, but the empty-view
        // lookups below use requireView and throw in that case.
        fragment.view?.findViewById<ConstraintLayout>(R.id.lastPathTitle)?.visibility =
            View.GONE
        fragment.view?.findViewById<ConstraintLayout>(R.id.lastPathTitle2)?.visibility =
            View.VISIBLE

        if (list.isEmpty()) {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.VISIBLE

            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty)
                .setMessage(fragment.getString(R.string.c_filelist_emty))
        } else {
            fragment.requireView().findViewById<WtoEmptyView>(R.id.ivEmpty).visibility = View.GONE
        }

        model.setItems(list)
    }
}
