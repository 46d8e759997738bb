/*
 * Turns a temporary file upload's result into a TempFileResule on tempFile, set on the UI thread
 * through the Anko async context. A success is true and carries the storage key; a failure is
 * false and has no key.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.TempFileResule
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class TempFileUploadListener(
    private val viewModel: MeetingFileViewModel,
    private val asyncContext: AnkoAsyncContext<MeetingFileViewModel>,
    private val fileName: String
) : OssUploadService.UploadListener<ResponseInfo> {
    override fun onSuccess(key: String, result: ResponseInfo) {
        asyncContext.uiThread {
            // index is 0 for both outcomes, so fileName is the only field that says which upload
            // finished.
            viewModel.tempFile.setValue(TempFileResule(true, key = key, index = 0, fileName = fileName))
        }
    }

    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            viewModel.tempFile.setValue(TempFileResule(false, index = 0, fileName = fileName))
        }
    }
}
