/*
 * Routes the splash screen once the login flag arrives. After a one-second pause on the main
 * thread, a logged-in user goes home, with the user info refreshed and any meetingId in the launch
 * link loaded. Anyone else goes to the account screen. The splash activity finishes in either
 * case.
 */
package com.brasadex.wto.android.module.splash

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.home.HomeActivity
import com.brasadex.wto.android.module.user.account.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class LaunchObserver(private val activity: SplashActivity) : Observer<Boolean> {

    override fun onChanged(isLoggin: Boolean?) {
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            // A null flag counts as logged out, so it leads to the account screen.
            if (isLoggin == true) {
                activity.intent?.data?.getQueryParameter("meetingId")?.let {
                    activity.meetingBeginViewModel.loadMeetingDetail(it)
                }

                activity.accountViewModel.fetchUserInfo()
                HomeActivity.launcher.start(activity)
            } else {
                AccountActivity.Launcher.start(activity)
            }

            activity.finish()
        }
    }
}
