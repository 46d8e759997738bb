/*
 * On click, shows an upload source dialog through showSafely, whose choices are handled by a
 * PermissionCallback that reaches back to this listener's fragment.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.dialog.UploadSourceDialog

internal class PickerClickListener(
    val fragment: BookMeetingFragment
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val sourceDialog = UploadSourceDialog(PermissionCallback(this), false)
        sourceDialog.showSafely(fragment.activity?.supportFragmentManager)
    }

}
