/*
 * Opens a HistoryMeetingDialog2 on click through showIfAbsent, using the hosting activity's
 * fragment manager, which is null once the fragment is detached.
 */
package com.brasadex.wto.android.module.meeting.book

import android.view.View
import com.brasadex.wto.android.dialog.HistoryMeetingDialog2

class ShowDialogClickListener(private val fragment: BookMeetingFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        HistoryMeetingDialog2().showIfAbsent(fragment.activity?.supportFragmentManager)
    }
}
