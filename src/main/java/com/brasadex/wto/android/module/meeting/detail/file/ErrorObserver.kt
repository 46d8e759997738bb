/*
 * On each emitted XException, dismisses the fragment's progress dialog and sets its uploading flag
 * to true.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.http.XException

class ErrorObserver(
    private val fragment: FileManagementFragment
) : Observer<XException> {

    override fun onChanged(e: XException) {
        fragment.progressDialog.dismiss()
        fragment.uploading = true
    }
}
