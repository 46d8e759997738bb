/*
 * Shows each error published on the view model's error LiveData as a toast on JoinByIDActivity,
 * through CommonUtils.
 */
package com.brasadex.wto.android.module.company.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class JoinByIdErrorObserver(
    private val activity: JoinByIDActivity
) : Observer<XException>{
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity,t)
    }

}
