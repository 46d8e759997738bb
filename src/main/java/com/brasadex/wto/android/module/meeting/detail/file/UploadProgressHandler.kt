/*
 * Feeds upload progress from the Qiniu SDK into the FileViewModel. It sets the raw progress value
 * and a ProgressData tagged with the file name and index.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.ProgressData
import com.qiniu.android.storage.UpProgressHandler

class UploadProgressHandler(
    private val viewModel: FileViewModel,
    private val fileIndex: Int,
    private val fileName: String
) : UpProgressHandler {

    /**
     * The key argument is ignored.
     */
    override fun progress(key: String?, d: Double) {
        viewModel.progress.value = d
        viewModel.progressData.value = ProgressData(d, fileName, number = fileIndex)
    }

}
