/*
 * Downloads one picture and reports the result into pictureFile as a SketchpadPictureFile. That
 * object carries the inherited fileName, the index given at construction, and either the saved
 * file's path or null on failure. Both outcomes are sent to Dispatchers.Main through GlobalScope,
 * because setValue needs the main thread. Progress reports are ignored.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import com.brasadex.wto.android.http.download.WtoDownloadSubscriber

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PictureShareDownloadSubscriber(
    private val viewModel: MeetingFileViewModel,
    url: String,
    savePath: String,
    size: Long,
    private val index: Int
) : WtoDownloadSubscriber(url, savePath, size) {
    override fun onProgressChange(progress: Int, downloadSize: Long, totalSize: Long) {

    }

    override fun onFailed(exception: Throwable) {
        GlobalScope.launch(Dispatchers.Main) {
            // A null path is how observers can tell a failed picture from a loaded one; index says
            // which picture the result belongs to.
            viewModel.pictureFile.setValue(MeetingFileViewModel.SketchpadPictureFile(fileName, null, index))
        }
    }

    override fun onFinish(file: File) {
        GlobalScope.launch(Dispatchers.Main) {
            viewModel.pictureFile.setValue(
                MeetingFileViewModel.SketchpadPictureFile(
                    fileName,
                    file.path,
                    index
                )
            )
        }
    }
}
