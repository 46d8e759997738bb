/*
 * Once the permission request comes back granted, starts WtoCaptureActivity for a result; a denied
 * request does nothing.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.WtoCaptureActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class CaptureLaunchObserver(private val activity: HomeActivity) : Observer<PermissionRequest> {
    override fun onChanged(t: PermissionRequest) {
        if (t.isGranted) {
            val intent = Intent(activity, WtoCaptureActivity::class.java)
            // The host's onActivityResult must check request code 100 to receive the capture
            // result.
            activity.startActivityForResult(intent, 100)
        }
    }

}
