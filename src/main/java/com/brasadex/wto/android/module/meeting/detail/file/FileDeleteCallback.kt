/*
 * Runs when the delete dialog from FileLongClickCallback is confirmed: it deletes the item's file,
 * then has the fragment's view model reload the file list.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.dialog.ConfirmDialog
import java.io.File

class FileDeleteCallback(
    private val longClickCallback: FileLongClickCallback,
    private val file: MeetingDetailResult.MeetingFile
) : ConfirmDialog.ConfirmListener {

    override fun onConfirm() {
        val toDel = File(file.filePath)
        // Missing paths and directories skip both the delete and the reload.
        if (toDel.exists() && toDel.isFile) {
            toDel.delete()
            longClickCallback.fragment.fileViewModel.loadFileList()
        }
    }
}
