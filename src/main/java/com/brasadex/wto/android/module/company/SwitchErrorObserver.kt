/*
 * Shows each error from the company view model as a toast on the activity; a null value throws.
 */
package com.brasadex.wto.android.module.company

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class SwitchErrorObserver(private val activity: CompanyListActivity) : Observer<XException> {

    override fun onChanged(t: XException?) {
        CommonUtils.showToast(activity, t!!)
    }

}
