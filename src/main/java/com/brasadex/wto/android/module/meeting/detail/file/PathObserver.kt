/*
 * Copies each emitted path string into the fragment's filePath field.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer

class PathObserver(
    private val fragment: FileManagementFragment
) : Observer<String> {

    override fun onChanged(it: String) {
        fragment.filePath = it
    }
}
