package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.bean.meeting.ProgressData
import com.brasadex.wto.android.http.upload.OssUploadService
import com.qiniu.android.http.ResponseInfo
import com.lorvilia.cyberframe.http.XException

import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class PictureUploadListener(
    private val owner: PictureUploadOwner,
    private val asyncContext: AnkoAsyncContext<MeetingFileViewModel>,
    private val fileName: String
) : OssUploadService.UploadListener<ResponseInfo> {

    /**
     * Progress 1.0 marks completion and carries the key. viewIndex and path let the receiver match
     * the result to its picture.
     */
    override fun onSuccess(key: String, result: ResponseInfo) {
        asyncContext.uiThread {
            owner.viewModel.downloadProgress.b(
                ProgressData(
                    1.0,
                    fileName,
                    key,
                    ids = owner.viewIndex,
                    path = owner.path
                )
            )
        }
    }

    /**
     * Progress -1.0 marks failure. No key is set, but viewIndex and path are still sent.
     */
    override fun onFailed(exception: XException) {
        asyncContext.uiThread {
            owner.viewModel.downloadProgress.b(
                ProgressData(
                    -1.0,
                    fileName,
                    ids = owner.viewIndex,
                    path = owner.path
                )
            )
        }
    }

}
