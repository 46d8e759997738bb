/*
 * Opens the capture screen only when permission is granted. It uses request code 100, which
 * AddPanelActivity.onActivityResult checks before reading SCAN_RESULT. A denial starts nothing.
 */
package com.brasadex.wto.android.module.user.panel

import android.content.Intent
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.WtoCaptureActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class ScanStartObserver(private val activity: AddPanelActivity) :
    Observer<PermissionRequest> {
    override fun onChanged(request: PermissionRequest) {
        if (request.isGranted) {

            val intent = Intent(activity, WtoCaptureActivity::class.java)

            // 跳转拍摄拍摄界面
            activity.startActivityForResult(intent,100)

        }
    }
}
