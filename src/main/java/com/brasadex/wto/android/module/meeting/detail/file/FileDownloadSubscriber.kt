/*
 * Turns one file download's lifecycle into updates on MeetingFileViewModel's LiveData. Start sets
 * loading, each progress step goes to viewIndex, the finished file goes to targetFile, and a
 * failure goes to errorLiveData as an XException with code -1. Every update uses postValue, which
 * may be called from any thread.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.http.download.WtoDownloadSubscriber
import com.lorvilia.cyberframe.http.XException

import java.io.File

class FileDownloadSubscriber(
    private val viewModel: MeetingFileViewModel,
    fileName: String,
    filePath: String,
    fileSize: Long,
    url: String, savePath: String, size: Long
) : WtoDownloadSubscriber(url, savePath, size) {
    override fun onFailed(exception: Throwable) {
        // A null exception message becomes an empty string, so the posted XException always has
        // non-null text.
        viewModel.errorLiveData.postValue(XException(-1, exception.message ?: ""))
    }

    override fun onFinish(file: File) {
        viewModel.targetFile.postValue(file)
    }

    override fun onStart() {
        super.onStart()
        viewModel.loading.postValue(true)
    }

    override fun onProgressChange(progress: Int, downloadSize: Long, totalSize: Long) {
        timber.log.Timber.d("progress:$progress,downloadSize:$downloadSize,fileSize:$totalSize")
        viewModel.viewIndex.postValue(progress)
    }
}
