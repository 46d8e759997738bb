/*
 * Shows every exception posted to it as a toast through CommonUtils, using the activity as the
 * context.
 */
package com.brasadex.wto.android.module.message

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

/*监听异常*/
class XExceptionObserver(private val activity: MsgMeetingBeginActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
