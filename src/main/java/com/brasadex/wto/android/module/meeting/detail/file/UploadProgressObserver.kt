/*
 * Updates the upload dialog's label and percentage from each progress event.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.ProgressData

class UploadProgressObserver constructor(private val fragment: MeetingFileFragment) : Observer<ProgressData> {

    override fun onChanged(it: ProgressData) {
        // A progress that truncates to -1 skips the update. Otherwise a fraction such as 0.42
        // becomes 42, and the label puts the uploading text above the file name.
        if (it.progress.toInt() != -1) {
            fragment.fileUploadDialog.setFileName("${WtoApp.application.getString(R.string.wto_file_uploading)}\n${it.fileName}")
            fragment.fileUploadDialog.setProgress((it.progress * 100).toInt())
        }
    }

}
