/*
 * Shows a toast for each non-null XException emitted on the view model's error stream; null
 * emissions are ignored.
 */
package com.brasadex.wto.android.module.company.member

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class ErrorObserver(private val activity: CompanyMemberActivity) : Observer<XException> {

    override fun onChanged(t: XException?) {
        t?.run {
            CommonUtils.showToast(activity, t)
        }
    }

}
