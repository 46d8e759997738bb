/*
 * Opens UploadSourceDialog on the activity's fragment manager, passing an ImageSourceHandler that
 * reaches the fragment through this listener for each choice.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.view.View
import com.brasadex.wto.android.dialog.UploadSourceDialog

class UploadClickListener constructor(val fragment: MeetingFileFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        UploadSourceDialog(ImageSourceHandler(this)).showSafely(fragment.activity?.supportFragmentManager)
    }

}
