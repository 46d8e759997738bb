/*
 * Opens the camera or the file-management screen once a permission request comes back granted,
 * choosing by its viewId and quoteType; a denied request or an unmatched pair does nothing.
 */
package com.brasadex.wto.android.module.home

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.detail.file.SeeveFileManagementActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class ActivityResultObserver(private val activity: HomeActivity) : Observer<PermissionRequest> {
    override fun onChanged(t: PermissionRequest) {
        if (t.isGranted) {
            when (t.viewId) {
                1001 -> {
                    // Both viewIds branch the same way; only the code passed on (1001 or 1002)
                    // differs, plus the first argument to the file-management screen (1 versus 0).
                    when (t.quoteType) {
                        1111 -> {
                            activity.fileViewModel2.openCamera(activity, 1001)
                        }
                        2222 -> {
                            SeeveFileManagementActivity.start(activity, 1, 1001)
                        }
                    }
                }

                1002 -> {
                    when (t.quoteType) {
                        1111 -> {
                            activity.fileViewModel2.openCamera(activity, 1002)
                        }
                        2222 -> {
                            SeeveFileManagementActivity.start(activity, 0, 1002)
                        }
                    }
                }

                else -> {}
            }
        }
    }

}
