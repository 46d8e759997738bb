/*
 * Each click calls share on the activity's detail view model and passes the activity in.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class DetailActionClickListener(private val activity: NewMeetingDetailActivity): View.OnClickListener {
    override fun onClick(p0: View?) {
        activity.detailViewModel.share(activity)
    }
}
