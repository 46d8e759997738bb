/*
 * After registration, a message with flag 1 triggers a success toast and an automatic login with
 * the returned account and password.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.user.mine.UserMessage
import com.brasadex.wto.android.utils.AreaCodePrefs

/**
 * @ClassName RegLoginObserver
 */
internal class RegLoginObserver(
    private val activity: RegActivity
) : Observer<UserMessage?> {

    override fun onChanged(t: UserMessage?) {
        // A null message or any other flag is ignored; past this check, t is non-null.
        if (t?.flag == 1) {
            Toast.makeText(
                activity,
                R.string.wto_register_success,
                Toast.LENGTH_SHORT
            ).show()
            // The area code is saved before login starts, and login receives the same areaTel.
            AreaCodePrefs.setAreaCode(activity, activity.areaTel)
            RegActivity.getAccountViewModelOf(activity).login(activity.areaTel,
                t.account,
                t.password)
        }
    }
}
