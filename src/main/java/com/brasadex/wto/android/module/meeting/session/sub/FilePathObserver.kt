/*
 * Handles file paths picked for view id 1003. An empty first path, or an empty list, shows a toast
 * and stops. Otherwise the code turns on the loading flag and uploads the first path as a
 * sketchpad picture for the current meeting, user and page.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.controller.AccountController

internal class FilePathObserver(private val fragment: WhiteboardFragment2) : Observer<FilePathBean> {
    override fun onChanged(bean: FilePathBean) {
        if (bean.viewId == 1003) {
            val filePaths = bean.filePaths
            // A null list skips this check and still uploads, because the ?: fallback passes an
            // empty path.
            if (filePaths != null && (filePaths.size == 0 || filePaths[0].isNullOrEmpty())) {
                try {
                    Toast.makeText(fragment.activity as Context, fragment.getString(R.string.check_select_image), Toast.LENGTH_SHORT).show()
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If building or showing the toast throws, the upload is still skipped.
                    return
                }
            }
            fragment.meetingFileViewModel.loading.value = true
            fragment.meetingFileViewModel.uploadSketchpadPicture(bean.filePaths?.get(0) ?: "", fragment.sessionViewModel.session.meetingId, AccountController.instance.userInfoStore?.id?: "", fragment.paintView.currentIndex)
        }
    }
}
