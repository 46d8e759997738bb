/*
 * When the permission request is granted, launches the capture screen for a result with request
 * code 100; a denied request does nothing.
 */
package com.brasadex.wto.android.module.meeting.book

import android.content.Intent
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.WtoCaptureActivity
import com.lorvilia.cyberframe.base.PermissionRequest

internal class CaptureResultObserver(
    private val activity: BookMeetingActivity
) : Observer<PermissionRequest> {
    override fun onChanged(permission: PermissionRequest) {
        if (permission.isGranted) {
            val intent = Intent(activity, WtoCaptureActivity::class.java)
            activity.startActivityForResult(intent, 100)
        }
    }

}
