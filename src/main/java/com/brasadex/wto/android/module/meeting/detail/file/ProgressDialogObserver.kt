/*
 * When true arrives, shows the progress dialog and sets the fragment's loading flag; false changes
 * nothing here.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class ProgressDialogObserver(private val fragment: MeetingFileFragment) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        if (it) {
            fragment.progressDialog.showSafely(fragment.fragmentManager)
            fragment.loading = true
        }
    }

}
