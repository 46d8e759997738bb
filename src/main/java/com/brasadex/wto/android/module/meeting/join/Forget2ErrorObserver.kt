/*
 * Shows each error it observes on the second forget-password screen as a toast, through the shared
 * CommonUtils helper.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class Forget2ErrorObserver(private val activity: Forget2Activity) : Observer<XException> {
    override fun onChanged(e: XException?) {
        CommonUtils.showToast(activity, e!!)
    }
}
