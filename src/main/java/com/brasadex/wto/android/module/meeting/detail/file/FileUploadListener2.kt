/*
 * Receives the outcome of one file upload from OssUploadService and publishes it to the
 * FileViewModel's live data. Each result is tagged with the file's index and name, so observers
 * can tell which file of a batch it concerns.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class FileUploadListener2<T> (
    private val viewModel: FileViewModel,
    private val fileIndex: Int,
    private val asyncContext: AnkoAsyncContext<T>,
    private val fileName: String
) : OssUploadService.UploadListener<ResponseInfo> {

    override fun onSuccess(key: String, info: ResponseInfo) {
        // uiThread is needed because LiveData values may only be set on the main thread.
        asyncContext.uiThread {
            viewModel.progressVisible.value = true
            viewModel.currentFile.value = MeetingDetailResult.MeetingFile(key = key)
            // Success reports progress 0.0 together with the returned key. Failure uses -1.0 and
            // no key, so observers can tell the two apart.
            viewModel.progressData.value =
                ProgressData(0.0, fileName, key, fileIndex)
        }
    }

    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            viewModel.progressData.value =
                ProgressData(-1.0, fileName, number = fileIndex)
            // On failure fileKey receives the file name, since no upload key exists.
            viewModel.fileKey.value = fileName
            viewModel.errorLiveData.value = exception
        }
    }

}
