/*
 * Reacts to a meeting file event in four steps. It records the file key as the preset in the
 * booking view model, saves the key-to-path pair in MeetingPrefs, redraws the file list and
 * submits the meeting again.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.ListModel
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.utils.MeetingPrefs

class FileDownloadObserver(
    private val fragment: BookMeetingFragment,
    private val listModel: ListModel
) : Observer<MeetingDetailResult.MeetingFile> {
    override fun onChanged(file: MeetingDetailResult.MeetingFile) {
        fragment.bookViewModel.setPresetFileKey(file.key)
        MeetingPrefs.putMeetingFile(WtoApp.instance(), file.key, file.filePath)
        listModel.adapter.notifyDataSetChanged()
        fragment.submitMeeting()
    }
}
