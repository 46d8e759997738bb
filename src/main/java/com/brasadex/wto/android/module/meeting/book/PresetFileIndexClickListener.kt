/*
 * Click listener tied to one preset file. On a click it asks the adapter's callback to delete at
 * file.index, read at that moment, rather than at the clicked row's adapter position.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingPresetFile

class PresetFileIndexClickListener(
    private val adapter: PresetFileAdapter,
    private val file: MeetingPresetFile
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.selectCallback.onDeleteAt(file.index)
    }
}
