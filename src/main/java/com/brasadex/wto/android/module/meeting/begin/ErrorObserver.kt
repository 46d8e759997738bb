/*
 * Shows each XException posted to the observed live data as a toast through CommonUtils, using the
 * meeting-begin activity.
 */
package com.brasadex.wto.android.module.meeting.begin

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorObserver(private val activity: MeetingBeginActivity) : Observer<XException> {
    override fun onChanged(it: XException) {
        CommonUtils.showToast(activity, it)
    }
}
