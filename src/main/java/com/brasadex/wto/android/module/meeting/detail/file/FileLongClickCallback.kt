/*
 * Long-press handler for file rows: it builds a ConfirmDialog with the sure-to-delete text, an
 * empty second string and a FileDeleteCallback bound to the pressed item, then shows it.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.ItemLongClickCallback
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.ConfirmDialog

class FileLongClickCallback(
    val fragment: FileManagementFragment
) : ItemLongClickCallback<MeetingDetailResult.MeetingFile> {

    override fun onItemLongClick(
        holder: RecyclerView.ViewHolder, item: MeetingDetailResult.MeetingFile
    ) {
        val dialog = ConfirmDialog(
            fragment.getString(R.string.sure_to_delete),
            "",
            listener = FileDeleteCallback(this, item)
        )
        // Requires the fragment's context to be a FragmentActivity; any other context, or none,
        // makes the cast throw.
        dialog.showSafely((fragment.context as FragmentActivity).supportFragmentManager)
    }
}
