/*
 * Shows each XException sent to this observer as a toast on the member info activity, through
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.company.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class MemberInfoErrorObserver(private val activity: MemberInfoActivity) : Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }

}
