/*
 * Shows each XException emitted to HomeActivity as a toast through CommonUtils.showToast, using
 * the activity as context.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorAlertObserver(private val activity: HomeActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }

}
