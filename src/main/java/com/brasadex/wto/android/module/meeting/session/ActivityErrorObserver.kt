/*
 * Shows each XException it observes as a toast on the meeting session activity, through
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ActivityErrorObserver(private val activity: MeetingSessionActivity) :
    Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }
}
