/*
 * Reacts to each user info value by saving the view model's current phoneCode as the area code and
 * then opening the home screen.
 */
package com.brasadex.wto.android.module.user.account

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.utils.AreaCodePrefs

class LoginSuccessObserver(private val activity: AccountActivity) : Observer<UserInfo> {
    override fun onChanged(it: UserInfo?) {
        // The observed value is never read, so a null user info also saves and navigates.
        AreaCodePrefs.setAreaCode(activity, activity.accountViewModel.phoneCode.value)
        HomeActivity.launcher.start(activity)
    }
}
