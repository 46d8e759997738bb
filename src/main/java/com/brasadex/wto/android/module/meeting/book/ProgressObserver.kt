/*
 * Mirrors upload progress in the fragment's loading dialog, showing the uploading label above the
 * file name.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.ProgressData

class ProgressObserver(private val fragment: BookMeetingFragment) : Observer<ProgressData> {
    override fun onChanged(data: ProgressData) {
        // A progress of -1 is skipped and leaves the dialog as it was.
        if (data.progress.toInt() != -1) {
            fragment.loadingDialog.setMessage("${WtoApp.instance().getString(R.string.uploading)}\n${data.fileName}")
            // Scaled to a whole percent, so 0.42 becomes 42.
            fragment.loadingDialog.setProgress((data.progress * 100).toInt())
        }
    }
}
