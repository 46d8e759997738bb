/*
 * Shows each XException posted to it as a toast through CommonUtils, but only while the meeting
 * fragment still has a context.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class MeetingErrorObserver(private val fragment: MeetingFragment) : Observer<XException> {

    override fun onChanged(e: XException) {
        fragment.context?.let {
            CommonUtils.showToast(it, e)
        }
    }

}
