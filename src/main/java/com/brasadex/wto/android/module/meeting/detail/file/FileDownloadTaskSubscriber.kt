package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.http.download.WtoDownloadSubscriber
import com.lorvilia.cyberframe.http.XException

import java.io.File

/**
 * Same callbacks as FileDownloadSubscriber, minus the fileSize field. Errors map to code -1 with
 * an empty string for a null message.
 */
class FileDownloadTaskSubscriber(
    private val viewModel: MeetingFileViewModel,
    private val fileName: String,
    private val filePath: String,
    url: String,
    savePath: String,
    size: Long
) : WtoDownloadSubscriber(url, savePath, size) {
    override fun onFailed(exception: Throwable) {
        viewModel.errorLiveData.a(XException(-1, exception.message ?: ""))
    }

    override fun onFinish(file: File) {
        viewModel.targetFile.a(file)
    }

    override fun onStart() {
        super.onStart()
        viewModel.loading.a(true)
    }

    override fun onProgressChange(progress: Int, downloadSize: Long, totalSize: Long) {
        timber.log.Timber.d("progress:$progress,downloadSize:$downloadSize,fileSize:$totalSize")
        viewModel.viewIndex.a(progress)
    }
}
