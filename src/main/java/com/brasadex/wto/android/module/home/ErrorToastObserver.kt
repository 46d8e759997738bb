/*
 * Turns each emitted XException into a toast through CommonUtils.showToast, using HomeActivity as
 * the context.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorToastObserver(private val activity: HomeActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
