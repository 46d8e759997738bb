/*
 * On a tap on an item, asks PermissionHelper for the camera and storage permission groups with the
 * same arguments as the header listener: the screen's MineViewModel, then the activity.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.PermissionHelper

class UserInfoItemClickListener(private val activity: UserInfoActivity) : View.OnClickListener {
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
