/*
 * Click handler that asks the view model to show the share dialog for this activity.
 */
package com.brasadex.wto.android.module.meeting.begin

import android.view.View

class SubmitClickListener(private val activity: MeetingBeginActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModelOf.showShareDialog(activity)
    }
}
