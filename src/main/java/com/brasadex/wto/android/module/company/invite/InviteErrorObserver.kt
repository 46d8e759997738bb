/*
 * Shows each exception posted to the invite view model's errorData as a toast on the invite
 * activity.
 */
package com.brasadex.wto.android.module.company.invite

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

internal class InviteErrorObserver(private val activity: CompanyInviteActivity) : Observer<XException> {

    override fun onChanged(t: XException?) {
        CommonUtils.showToast(activity, t!!)
    }
}
