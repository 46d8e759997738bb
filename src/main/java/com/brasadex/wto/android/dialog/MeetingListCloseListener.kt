/*
 * Dismisses the given meeting list dialog when its close view is clicked.
 */
package com.brasadex.wto.android.dialog

import android.view.View

class MeetingListCloseListener(private val dialog: MeetingListDialog): View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
