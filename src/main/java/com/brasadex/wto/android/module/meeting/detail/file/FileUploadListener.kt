/*
 * Receives the result of one OssUploadService upload and writes it to MeetingFileViewModel,
 * switching to the UI thread through the Anko async context first. A success stores a MeetingFile
 * with the local path and storage key in currentFile, then emits a ProgressData naming the file
 * and key. A failure emits progress -1.0 and puts the file name into fileKey.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult.MeetingFile
import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class FileUploadListener(
    private val viewModel: MeetingFileViewModel,
    private val asyncContext: AnkoAsyncContext<MeetingFileViewModel>,
    private val fileName: String,
    private val path: String
) : OssUploadService.UploadListener<ResponseInfo> {
    override fun onSuccess(key: String, result: ResponseInfo) {
        asyncContext.uiThread {
            // currentFile is set before progressData because setValue notifies synchronously, so a
            // progress observer already sees the new file.
            viewModel.currentFile.setValue(MeetingFile(filePath = path, key = key))
            viewModel.progressData.setValue(ProgressData(fileName = fileName, fileKey = key))
        }
    }

    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            // A percent of -1.0 marks a failed upload for progress observers.
            viewModel.progressData.setValue(ProgressData(-1.0, fileName))
            viewModel.fileKey.setValue(fileName)
        }
    }
}
