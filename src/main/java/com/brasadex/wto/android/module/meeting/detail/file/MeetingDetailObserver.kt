/*
 * An HTTP result observer that feeds a meeting detail request into MeetingFileViewModel: a success
 * sets its file list, and a failure sets its error.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

/**
 * Lists the files of the loaded meeting detail; a missing detail lists none.
 */
class MeetingDetailObserver(
    private val viewModel: MeetingFileViewModel
) : HttpResultObserver<MeetingDetailResult>() {

    override fun onSuccess(result: MeetingDetailResult?) {
        // A null result and a null file list both give an empty list, so observers get a list and
        // not null.
        viewModel.fileList.value = result?.files ?: listOf()
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLiveData.value = exception
    }
}
