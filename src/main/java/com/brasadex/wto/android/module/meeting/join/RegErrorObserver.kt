/*
 * Shows each XException emitted during registration as a toast on the registration screen through
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

/**
 * @ClassName RegErrorObserver
 */
internal class RegErrorObserver(
    private val activity: RegActivity
) : Observer<XException> {

    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
