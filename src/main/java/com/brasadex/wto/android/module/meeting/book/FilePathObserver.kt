/*
 * Receives picked file paths for BookMeetingFragment and has the view model split them into
 * identical and different groups. Different paths are uploaded with flag false before
 * submitMeeting; when identical paths exist, a HistoryMeetingDialog listing them hands the choice
 * to FileConfirmCallback instead of submitting here.
 */
package com.brasadex.wto.android.module.meeting.book

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.meeting.FilePathBean
import com.brasadex.wto.android.dialog.HistoryMeetingDialog

class FilePathObserver(val fragment: BookMeetingFragment):Observer<FilePathBean> {
    override fun onChanged(t: FilePathBean?) {
        // Only events whose viewId is 1002 are handled; anything else, including a null event, is
        // ignored.
        if (t?.viewId == 1002) {
            if (t != null) {
                // An empty list shows a toast and stops; a null list passes on and becomes an
                // empty list below.
                if (t.filePaths != null && t.filePaths!!.size == 0) {
                    try {
                        Toast.makeText(fragment.requireActivity(), "无效的文件", Toast.LENGTH_SHORT)
                            .show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return
                }
            }
            val getList: MutableList<String> = try {
                ArrayList(t!!.filePaths!!)
            } catch (e: Exception) {
                mutableListOf()
            }
            val result = fragment.bookViewModel.splitPresetFilesByPath(getList)
            if (result.identicalData.size == 0) {
                //不同的文件上传
                fragment.uploadPaths(result.differentData, false)
                fragment.submitMeeting()
            } else {
                HistoryMeetingDialog(
                    FileConfirmCallback(
                        this,
                        result
                    ), result.identicalData
                ).showIfNotShown(
                    fragment.activity?.supportFragmentManager
                )
            }
        }
    }
}
