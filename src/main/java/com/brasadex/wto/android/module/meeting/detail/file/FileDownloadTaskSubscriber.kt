/*
 * Sends download callbacks into MeetingFileViewModel the same way as FileDownloadSubscriber:
 * loading on start, progress into viewIndex, the finished file into targetFile, and failures into
 * errorLiveData with code -1. fileName, filePath and fileSize go to WtoDownloadSubscriber in the
 * positions where that class passes url, savePath and size.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.http.download.WtoDownloadSubscriber
import com.lorvilia.cyberframe.http.XException

import java.io.File

class FileDownloadTaskSubscriber(
    private val viewModel: MeetingFileViewModel,
    tempFileName: String,
    tempFilePath: String,
    fileName: String,
    filePath: String,
    fileSize: Long
) : WtoDownloadSubscriber(fileName, filePath, fileSize) {
    override fun onFailed(exception: Throwable) {
        viewModel.errorLiveData.postValue(XException(-1, exception.message ?: ""))
    }

    override fun onFinish(file: File) {
        viewModel.targetFile.postValue(file)
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() runs first so the base subscriber does its own start handling before
        // loading is shown.
        viewModel.loading.postValue(true)
    }

    override fun onProgressChange(progress: Int, downloadSize: Long, totalSize: Long) {
        timber.log.Timber.d("progress:$progress,downloadSize:$downloadSize,fileSize:$totalSize")
        viewModel.viewIndex.postValue(progress)
    }
}
