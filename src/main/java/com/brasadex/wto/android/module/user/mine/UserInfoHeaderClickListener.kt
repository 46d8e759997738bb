/*
 * On a tap on the header, asks PermissionHelper for the camera and storage permission groups. It
 * passes the user info screen's MineViewModel as the first argument, followed by the activity.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.PermissionHelper

class UserInfoHeaderClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        PermissionHelper.requestPermissions(
            activity.mineViewModel,
            activity,
            listOf(
                PermissionGroups.getCameraPermissions(),
                PermissionGroups.getStoragePermissions()
            )
        )
    }
}
