/*
 * Reloads the profile through the activity's view model when true arrives; false is ignored.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer

class RefreshObserver(private val activity: UserInfoActivity) : Observer<Boolean> {
    override fun onChanged(result: Boolean) {
        if (result) {
            UserInfoActivity.viewModelOf(activity).refreshProfile()
        }
    }
}
