/*
 * Copies each emitted string into the fragment's userId field, replacing the old value.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class MeetingIdObserver(private val fragment: MeetingFileFragment) : Observer<String> {

    override fun onChanged(it: String) {
        fragment.userId = it
    }

}
