/*
 * On click, resets the fragment's paint state, then asks the file view model for camera and
 * storage permissions if the sketchpad can take another sticker, or shows a short toast if it
 * cannot.
 */
package com.brasadex.wto.android.module.meeting.session.sub

import android.view.View
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.requestPermissions
import kotlin.collections.listOf

class PermissionClickListener(val fragment: WhiteboardFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        // Runs before the sticker check, so the paint state is reset on both paths.
        fragment.resetPaintState()

        if (fragment.paintView.canAddSticker()) {
            // With no attached activity, the request is skipped silently.
            fragment.activity?.let {
                fragment.fileViewModel.requestPermissions(
                    it,
                    listOf(
                        PermissionGroups.cameraPermissions(),
                        PermissionGroups.storagePermissions()
                    ),
                    1003,
                    1111
                )
            }
        } else {
            Toast.makeText(
                fragment.context,
                R.string.paint_disenable,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
