/*
 * Shows each error emitted during the email update as a toast on the email screen; CommonUtils
 * builds the toast text from the exception.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class UpdateEmailErrorObserver (private val activity: UpdateEmailActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
