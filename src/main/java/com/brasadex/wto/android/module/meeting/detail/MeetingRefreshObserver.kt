/*
 * Joins the meeting only when the permission request was granted, using the owner and place that
 * MeetingDetailBinder set. A denied request does nothing.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.base.PermissionRequest

internal class MeetingRefreshObserver(private val activity: NewMeetingDetailActivity) : Observer<PermissionRequest> {
    override fun onChanged(request: PermissionRequest) {
        if (request.isGranted) {
            NewMeetingDetailActivity.getMeetingBeginViewModelFor(activity).joinMeeting(activity.owner, activity.place)
        }
    }
}
