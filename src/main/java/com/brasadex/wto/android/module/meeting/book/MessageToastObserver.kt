/*
 * Handles a message about a file over the size limit. It toasts the message followed by the
 * file_exceed_max text, drops the last preset file and submits the meeting again.
 */
package com.brasadex.wto.android.module.meeting.book

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp

class MessageToastObserver(private val fragment: BookMeetingFragment) : Observer<String> {
    override fun onChanged(s: String) {
        Toast.makeText(fragment.activity as Context, s + WtoApp.instance()
                .getString(R.string.file_exceed_max), Toast.LENGTH_SHORT).show()
        fragment.bookViewModel.removeLastPresetFile()
        fragment.submitMeeting()
    }
}
