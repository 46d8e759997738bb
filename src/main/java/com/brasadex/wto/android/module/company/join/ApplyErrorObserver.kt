/*
 * Shows each error published on the view model's error LiveData as a toast on ApplyReasonActivity,
 * through CommonUtils.
 */
package com.brasadex.wto.android.module.company.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class ApplyErrorObserver( private val activity: ApplyReasonActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity,t)
    }

}
