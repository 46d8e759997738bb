/*
 * Answers the dialog that lists identical files: both outcomes upload the different paths with
 * flag false and then submit the meeting; only confirming also uploads the identical ones, with
 * flag true.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.dialog.HistoryMeetingDialog

class FileConfirmCallback(
    private val observer: FilePathObserver,
    private val result: BookMeetingViewModel.SeparatorData
) : HistoryMeetingDialog.HistoryChooseCallback {
    override fun onConfirm() {
        observer.fragment.uploadPaths(result.differentData, false)
        observer.fragment.uploadPaths(result.identicalData, true)
        observer.fragment.submitMeeting()
    }

    override fun onCancel() {
        //不同的文件上传
        observer.fragment.uploadPaths(result.differentData, false)
        observer.fragment.submitMeeting()
    }
}
