/*
 * Shows each error from the member screen's view model as a toast through CommonUtils.
 */
package com.brasadex.wto.android.module.meeting.book.add

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ExceptionObserver(private val activity: AddMemberActivity) : Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }
}
