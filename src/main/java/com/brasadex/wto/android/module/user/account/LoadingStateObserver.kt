/*
 * Forwards every loading flag it observes, true and false alike, to the activity's setLoading.
 */
package com.brasadex.wto.android.module.user.account

import androidx.lifecycle.Observer

class LoadingStateObserver(private val activity: AccountActivity) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        activity.setLoading(it)
    }
}
