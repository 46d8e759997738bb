/*
 * On confirmation, queues the chosen paths under the fragment's meeting id and starts the upload
 * chain by calling uploadNextFile.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.dialog.ConfirmSheetDialog

class UploadConfirmCallback constructor(private val handler: FilePathsObserver,
                                        private val bean: FilePathBean) : ConfirmSheetDialog.ConfirmListener {

    override fun onConfirm() {
        // The paths are copied into a new list; if copying throws, an empty list is queued
        // instead.
        val filteredPaths = try {
            mutableListOf<String>().apply {
                addAll(bean.filePaths)
            }
        } catch (e: Exception) {
            mutableListOf<String>()
        }

        handler.fragment.queueFiles(filteredPaths, handler.fragment.meetingId)
        handler.fragment.uploadNextFile()
    }

}
