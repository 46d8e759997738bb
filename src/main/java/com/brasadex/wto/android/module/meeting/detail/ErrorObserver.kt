/*
 * Shows each XException posted to the observed LiveData as a toast on the held activity, through
 * CommonUtils.
 */
package com.brasadex.wto.android.module.meeting.detail

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorObserver(private val activity: MeetingDetailActivity) :
    Observer<XException> {

    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }

}
