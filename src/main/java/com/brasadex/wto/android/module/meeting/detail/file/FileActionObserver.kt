/*
 * Reacts to permission results on the meeting file screen. Once a request is granted, it starts
 * photo picking or the file management screen, depending on the request's viewId and quoteType.
 * The same viewId is handed on to the started action. Denied requests and unmatched combinations
 * do nothing.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import androidx.lifecycle.Observer
import com.lorvilia.cyberframe.base.PermissionRequest

class FileActionObserver(private val activity: MeetingFileActivity) : Observer<PermissionRequest> {

    // quoteType 1111 picks photos on the device, 2222 opens the file management screen
    override fun onChanged(permissionRequest: PermissionRequest) {
        if (permissionRequest.isGranted) {
            // Only viewIds 1004 and 1003 are handled here.
            when (permissionRequest.viewId) {
                1004 -> {
                    when (permissionRequest.quoteType) {
                        1111 -> {
                            // The viewId is passed unchanged as the second argument, so the result
                            // can be told apart from the 1003 case.
                            activity.fileViewModel.pickPhotos(
                                activity,
                                1004
                            )
                        }
                        2222 -> {
                            SeeveFileManagementActivity.start(
                                activity,
                                0,
                                1004
                            )
                        }
                    }
                }
                // Under 1003 only quoteType 1111 is handled, so a 2222 request with this viewId
                // opens nothing.
                1003 -> {
                    when (permissionRequest.quoteType) {
                        1111 -> {
                            activity.fileViewModel.pickPhotos(
                                activity,
                                1003
                            )
                        }
                    }
                }
            }
        }
    }

}
