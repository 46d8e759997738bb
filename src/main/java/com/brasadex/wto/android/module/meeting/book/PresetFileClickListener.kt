/*
 * Click listener tied to one preset file. It reports that file to the owning PresetFileAdapter's
 * selectCallback through onFileClick.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile

class PresetFileClickListener(
    private val adapter: PresetFileAdapter,
    private val file: MeetingPresetFile
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectCallback.onFileClick(file)
    }
}
