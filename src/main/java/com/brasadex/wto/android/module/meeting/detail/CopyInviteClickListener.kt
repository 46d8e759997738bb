/*
 * On tap, asks the detail view model to copy the meeting's short URL, passing the activity.
 */
package com.brasadex.wto.android.module.meeting.detail

import android.view.View

class CopyInviteClickListener(val activity: NewMeetingDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.detailViewModel.copyShortUrl(activity)
    }
}
