/*
 * Uploads the first picked file path for viewId 1001 as a temporary file and shows the upload
 * dialog first; an empty path list only shows an invalid-file toast, and other viewIds are
 * ignored.
 */
package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.controller.AccountController

class FilePathObserver(private val activity: HomeActivity) : Observer<FilePathBean> {
    override fun onChanged(t: FilePathBean) {
        when (t.viewId) {
            1001 -> {
                if (t.filePaths.isEmpty()) {
                    // A failing toast is caught and printed so that it cannot escape the observer.
                    try {
                        Toast.makeText(activity, "无效的文件", Toast.LENGTH_SHORT).show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    //文件上传
                    val path = t.filePaths[0]
                    // Only the first path is used; the upload gets the current user's id and an
                    // empty third argument.
                    activity.fileUploadDialog2.showSafely(activity.supportFragmentManager)
                    activity.fileViewModel2
                        .uploadTempFile(path, AccountController.INSTANCE.userInfo2.id, "")
                }
            }

            else -> {}
        }
    }

}
