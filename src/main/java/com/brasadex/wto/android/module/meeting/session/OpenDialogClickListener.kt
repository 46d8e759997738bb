/*
 * On click, shows the activity's network dialog through showSafely on its fragment manager.
 */
package com.brasadex.wto.android.module.meeting.session

import android.view.View

internal class OpenDialogClickListener(private val activity: MeetingSessionActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.netDialog.showSafely(activity.supportFragmentManager)
    }
}
