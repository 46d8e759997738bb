/*
 * Opens the home screen for every emitted UserInfo; the registration activity is not finished
 * here.
 */
package com.brasadex.wto.android.module.meeting.join

import androidx.lifecycle.Observer
import com.brasadex.wto.android.bean.account.UserInfo
import com.brasadex.wto.android.module.home.HomeActivity

/**
 * @ClassName RegSuccessObserver
 */
internal class RegSuccessObserver(
    private val activity: RegActivity
) : Observer<UserInfo> {

    override fun onChanged(t: UserInfo) {
        HomeActivity.start(activity)
    }
}
