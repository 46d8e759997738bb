/*
 * Each click asks the activity's connect view model to start a permission request for that
 * activity.
 */
package com.brasadex.wto.android.module.meeting.join

import android.view.View

/**
 * @ClassName JoinClickListener
 */
internal class JoinClickListener(
    private val activity: TempJoinMeetingActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        TempJoinMeetingActivity.getConnectViewModelOf(activity).requestPermissions(activity)
    }
}
