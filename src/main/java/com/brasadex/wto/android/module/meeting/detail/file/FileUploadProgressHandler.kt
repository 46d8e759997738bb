/*
 * Passes upload percent reports from the upload SDK into progressData, tagged with the file name
 * given at construction; postValue allows calls from the SDK's thread.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.ProgressData
import com.qiniu.android.storage.UpProgressHandler

class FileUploadProgressHandler(
    private val viewModel: MeetingFileViewModel,
    private val fileName: String
) : UpProgressHandler {

    override fun progress(key: String?, percent: Double) {
        viewModel.progressData.postValue(ProgressData(percent, fileName))
    }

}
