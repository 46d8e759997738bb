/*
 * Shows the received XException as a toast through CommonUtils, then turns off the activity's
 * loading state so the screen can be used again.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class MeetingErrorObserver(private val activity: NewMeetingDetailActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
        activity.setLoading(false)
    }
}
