/*
 * Opens the avatar picker once a permission request comes back granted; a denied result leaves the
 * screen unchanged.
 */
package com.brasadex.wto.android.module.user.mine

import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.base.PermissionRequest

class ResultObserver(private val activity: UserInfoActivity) : Observer<PermissionRequest> {
    override fun onChanged(result: PermissionRequest) {
        if (result.isGranted) {
            UserInfoActivity.viewModelOf(activity).pickAvatar(activity)
        }

    }
}
