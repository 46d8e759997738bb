/*
 * Handles the meeting file list response by assigning values directly, which must happen on the
 * main thread: a success fills fileList and a failure puts the XException in errorLiveData.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingFileResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class FileListObserver4(
    private val viewModel: MeetingFileViewModel
) : HttpResultObserver<MeetingFileResult>() {
    override fun onSuccess(result: MeetingFileResult?) {
        // A null result or a null list becomes an empty list, so fileList never receives null
        // here.
        viewModel.fileList.value = result?.list ?: listOf()
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
