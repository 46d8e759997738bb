/*
 * Shows every XException it receives as a toast on the meeting session activity.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class SessionErrorObserver(private val activity: MeetingSessionActivity) :
    Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }
}
