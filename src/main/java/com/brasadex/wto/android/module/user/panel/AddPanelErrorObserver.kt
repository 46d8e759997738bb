/*
 * Shows each XException posted to panelViewModel.error as a toast on the add screen.
 */
package com.brasadex.wto.android.module.user.panel

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class AddPanelErrorObserver(private val activity: AddPanelActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity,t)
    }
}
