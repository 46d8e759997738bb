/*
 * Reacts to picked paths tagged with view id 1004. It shows a toast when none were chosen, and
 * otherwise asks for confirmation, which UploadConfirmCallback handles.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.dialog.ConfirmSheetDialog

class FilePathsObserver constructor(val fragment: MeetingFileFragment) : Observer<FilePathBean> {

    override fun onChanged(it: FilePathBean?) {
        it?.let {
            // Null values and events from other view ids are ignored.
            if (it.viewId == 1004) {
                if (it.filePaths.size == 0) {
                    // The toast is guarded because requireActivity throws once the fragment is
                    // detached.
                    try {
                        Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.wto_file_none_selected), Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    val dialogText = fragment.getString(R.string.wto_file_upload_confirm)
                    val clickListener = UploadConfirmCallback(this, it)
                    ConfirmSheetDialog(dialogText, "", clickListener).showSafely(fragment.fragmentManager)
                }
            }
        }
    }

}
