package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.utils.AreaCodePrefs

class LoginSuccessObserver(private val activity: LoginActivity) : Observer<UserInfo> {
    override fun onChanged(t: UserInfo?) {
        // The selected area code is saved before home opens, whatever user
        // arrives.
        AreaCodePrefs.setAreaCode(activity, activity.selectedAreaCode)
        HomeActivity.start(activity)
    }
}
