package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.module.meeting.detail.file.MeetingFileFragment

/**
 * Forwards each loading change unchanged to surfaceVM.fileLoading.
 */
class FileSwitchListener(private val activity: MeetingSessionActivity) : MeetingFileFragment.LoadingListener {

    override fun onLoadingChanged(isLoading: Boolean) {
        activity.surfaceVM.fileLoading.b(isLoading)
    }

}
