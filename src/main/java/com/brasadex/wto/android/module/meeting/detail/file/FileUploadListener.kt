package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.MeetingDetailResult.MeetingFile
import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class FileUploadListener(
    private val owner: FileUploadOwner,
    private val asyncContext: AnkoAsyncContext<MeetingFileViewModel>,
    private val fileName: String
) : OssUploadService.UploadListener<ResponseInfo> {
    /**
     * currentFile is set before progressData, both on the UI thread. Progress data carries the key
     * only on success.
     */
    override fun onSuccess(key: String, result: ResponseInfo) {
        asyncContext.uiThread {
            owner.viewModel.currentFile.b(MeetingFile(file_url = owner.path, fileKey = key))
            owner.viewModel.progressData.b(ProgressData(fileName = fileName, key = key))
        }
    }

    /**
     * Progress -1.0 marks failure. The file name is then sent to fileKey.
     */
    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            owner.viewModel.progressData.b(ProgressData(-1.0, fileName))
            owner.viewModel.fileKey.b(fileName)
        }
    }
}
