/*
 * Shows each error emitted during the password reset as a toast; CommonUtils builds the toast text
 * from the exception.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class UpdatePasswordErrorObserver( private val activity: UpdatePasswordActivity) : Observer<XException> {
    override fun onChanged(t: XException) {
        CommonUtils.showToast(activity, t)
    }
}
