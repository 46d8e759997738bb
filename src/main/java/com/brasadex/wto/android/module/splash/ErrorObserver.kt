/*
 * Handles a meeting-detail load error on JumpActivity. It shows the error as a toast, then routes
 * by the splash view model's current login state: HomeActivity if that state is true, and
 * AccountActivity otherwise.
 */
package com.brasadex.wto.android.module.splash

import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.user.account.AccountActivity
import com.lorvilia.cyberframe.http.XException

internal class ErrorObserver(private val activity: JumpActivity) : Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
        val jump = activity.splashViewModel.loginState.value
        // A login state that is false or not yet set is treated as logged out.
        if (jump == true) {
            HomeActivity.launcher.start(activity)
        } else {
            AccountActivity.start(activity)
        }
    }
}
