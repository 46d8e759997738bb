/*
 * Mirrors each progress value from live data onto the fragment's progress dialog.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class ProgressObserver(
    private val fragment: MeetingFileFragment
) : Observer<Int> {

    override fun onChanged(i: Int) {
        fragment.progressDialog.setProgress(i)
    }

}
