/*
 * Click handler that passes one file's filePath to the adapter listener's onFileOpen;
 * SeeveFileAdapter attaches it to directory rows.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import com.brasadex.wto.android.bean.meeting.MeetingDetailResult

class FileClickListener(
    private val adapter: SeeveFileAdapter,
    private val file: MeetingDetailResult.MeetingFile,

    ) : View.OnClickListener {

    override fun onClick(view: View) {

        adapter.listener.onFileOpen(file.filePath)
    }
}
