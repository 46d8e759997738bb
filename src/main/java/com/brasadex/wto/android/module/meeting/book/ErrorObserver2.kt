/*
 * Shows each exception posted to the observed error data as a toast on the booking activity,
 * through CommonUtils.
 */
package com.brasadex.wto.android.module.meeting.book

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class ErrorObserver2(
    private val activity: BookMeetingActivity
) : Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }

}
