/*
 * Shows each error emitted by the member view model as a toast through CommonUtils, with the edit
 * member activity as context.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorObserver(private val activity: EditMemberActivity) : Observer<XException> {

    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }

}
