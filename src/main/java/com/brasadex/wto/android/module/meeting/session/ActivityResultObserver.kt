/*
 * Acts on permission results for the meeting session activity by starting the pick that asked for
 * the permission; a denied request does nothing.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.meeting.detail.file.SeeveFileManagementActivity
import com.lorvilia.cyberframe.base.PermissionRequest

class ActivityResultObserver(private val activity: MeetingSessionActivity) :
    Observer<PermissionRequest> {

    override fun onChanged(d: PermissionRequest) {
        if (d.isGranted) {
            // The viewId, 1003 or 1004, is passed on unchanged to the pick it starts, so each
            // result can be routed back by the same number; 1003 allows only photo picking.
            when (d.viewId) {
                1003 -> {
                    when (d.quoteType) {
                        1111 -> activity.fileViewModel.pickPhotos(
                            activity,
                            1003
                        )
                    }
                }
                1004 -> {
                    when (d.quoteType) {
                        1111 -> activity.fileViewModel.pickPhotos(
                            activity,
                            1004
                        )
                        // Under 1004, quoteType 2222 opens file management with 0 and 1004; any
                        // other quoteType or viewId falls through and nothing starts.
                        2222 -> SeeveFileManagementActivity.start(
                            activity,
                            0,
                            1004
                        )
                    }
                }
            }
        }
    }
}
