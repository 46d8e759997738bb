/*
 * Copies each emitted keyword string into the fragment's fileName field.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class KeywordObserver(
    private val fragment: FileManagementFragment
) : Observer<String> {

    override fun onChanged(it: String) {
        fragment.fileName = it
    }
}
