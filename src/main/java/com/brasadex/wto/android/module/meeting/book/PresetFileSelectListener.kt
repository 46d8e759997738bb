/*
 * A click opens the preset file in the reader screen with its path, type and name, and is skipped
 * while the fragment has no context. A delete removes the file at that index through the view
 * model.
 */
package com.brasadex.wto.android.module.meeting.book

import android.content.Context
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile
import com.brasadex.wto.android.module.WtoReaderActivity

class PresetFileSelectListener(private val fragment: BookMeetingFragment) : PresetFileAdapter.PresetFileListener {
    override fun onFileClick(s: MeetingPresetFile) {
        fragment.context?.let { context: Context ->
            WtoReaderActivity.launch(context, s.path, s.fileType, s.name)
        }
    }

    override fun onDeleteAt(index: Int) {
        fragment.meetingViewModel.removePresetFileByIndex(index)
    }
}
