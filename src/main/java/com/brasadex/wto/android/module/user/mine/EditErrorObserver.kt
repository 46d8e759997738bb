/*
 * Shows each error emitted to it as a toast on the edit screen, passing the exception straight to
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class EditErrorObserver(private val activity: EditInfoActivity) : Observer<XException> {
    override fun onChanged(it: XException) {
        CommonUtils.showToast(activity, it)
    }
}
