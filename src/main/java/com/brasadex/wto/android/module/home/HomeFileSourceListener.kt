/*
 * Turns choices in the upload-source dialog into camera and storage permission requests, tagged
 * with viewId 1001 and a quoteType that matches the pairs ActivityResultObserver switches on.
 */
package com.brasadex.wto.android.module.home

import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.requestPermissions
import com.brasadex.wto.android.dialog.UploadSourceDialog

class HomeFileSourceListener(private val activity: HomeActivity) : UploadSourceDialog.FileSourceListener {
    /**
     * quoteType 2222 is the pair that ActivityResultObserver sends to the file-management screen.
     */
    override fun onPrimary() {
        activity.fileViewModel2.requestPermissions(
            activity,
            listOf(
                PermissionGroups.cameraPermissions,
                PermissionGroups.storagePermissions
            ),
            1001,
            2222
        )
    }

    /**
     * quoteType 1111 is the camera branch in ActivityResultObserver.
     */
    override fun onSecondary() {
        activity.fileViewModel2.requestPermissions(
            activity,
            listOf(
                PermissionGroups.cameraPermissions,
                PermissionGroups.storagePermissions
            ),
            1001,
            1111
        )
    }

    /**
     * The third choice does nothing.
     */
    override fun onTertiary() {

    }
}
