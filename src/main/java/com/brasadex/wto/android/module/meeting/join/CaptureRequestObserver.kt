/*
 * Reacts to a permission result by launching the capture screen for a result, and does nothing
 * when the permission was refused.
 */
package com.brasadex.wto.android.module.meeting.join

import android.content.Intent
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.WtoCaptureActivity
import com.lorvilia.cyberframe.base.PermissionRequest

/**
 * @ClassName CaptureRequestObserver
 */
internal class CaptureRequestObserver(
    private val activity: TempJoinMeetingActivity
) : Observer<PermissionRequest> {

    override fun onChanged(t: PermissionRequest) {
        // open the scanner only once the permission is granted
        if (t.isGranted) {
            val intent = Intent(activity, WtoCaptureActivity::class.java)
            // The scan result returns to the activity's onActivityResult under request code 100.
            activity.startActivityForResult(intent, 100)
        }
    }
}
