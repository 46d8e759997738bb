/*
 * Shows each emitted XException as a toast on the temporary join screen through
 * CommonUtils.showToast, and does nothing else with it.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

/**
 * @ClassName JoinErrorObserver
 */
internal class JoinErrorObserver(
    private val activity: TempJoinMeetingActivity
) : Observer<XException> {

    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
