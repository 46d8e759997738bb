/*
 * Stores each finished file in MeetingPrefs and then asks the fragment to upload the next queued
 * file, so files go through one after another.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.utils.MeetingPrefs

class DownloadedFileObserver(private val fragment: MeetingFileFragment) : Observer<MeetingDetailResult.MeetingFile> {

    override fun onChanged(it: MeetingDetailResult.MeetingFile) {
        // Links the stored user id to the meeting, then the meeting to the file key, then the key
        // to its local path. The user id is null when no user info is stored.
        MeetingPrefs.addMeetingUserId(WtoApp.application, AccountController.getInstance().getStoredUserInfo()?.id, fragment.meetingId)
        MeetingPrefs.addMeetingId(WtoApp.application, fragment.meetingId, it.key)
        MeetingPrefs.putMeetingFile(WtoApp.application, it.key, it.filePath)
        fragment.uploadNextFile()
    }

}
