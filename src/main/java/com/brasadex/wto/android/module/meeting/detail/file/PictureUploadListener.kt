/*
 * Reports the result of one picture upload into downloadProgress, switching to the UI thread
 * through the Anko async context before calling setValue. Each ProgressData carries the file name,
 * view index and local path given at construction, so observers can match it to its picture. A
 * success sets progress 1.0 and adds the storage key; a failure sets -1.0 and has no key.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class PictureUploadListener(
    private val viewModel: MeetingFileViewModel,
    private val asyncContext: AnkoAsyncContext<MeetingFileViewModel>,
    private val fileName: String,
    private val viewIndex: Int,
    private val path: String
) : OssUploadService.UploadListener<ResponseInfo> {

    override fun onSuccess(key: String, result: ResponseInfo) {
        asyncContext.uiThread {
            viewModel.downloadProgress.setValue(
                ProgressData(
                    1.0,
                    fileName,
                    key,
                    viewIndex = viewIndex,
                    path = path
                )
            )
        }
    }

    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            // Progress -1.0 with no key tells observers that the upload for this viewIndex failed.
            viewModel.downloadProgress.setValue(
                ProgressData(
                    -1.0,
                    fileName,
                    viewIndex = viewIndex,
                    path = path
                )
            )
        }
    }

}
