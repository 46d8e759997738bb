/*
 * Shows a short toast for each finished upload, then starts the next one. The fragment's upload
 * queue therefore advances one file per emitted value.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp

class ToastObserver(
    private val fragment: MeetingFileFragment
) : Observer<String> {

    override fun onChanged(s: String?) {
        // The message is the emitted text followed by the localized upload success string.
        Toast.makeText(
            fragment.activity as Context,
            s + WtoApp.helper.getContext().getString(R.string.act_main_str_upload_success),
            Toast.LENGTH_SHORT
        ).show()
        fragment.uploadNextFile()
    }

}
