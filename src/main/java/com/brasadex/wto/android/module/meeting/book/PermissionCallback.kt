/*
 * Answers the upload source dialog by asking the fragment's file view model for contacts and
 * storage permissions. The primary choice uses codes 1002 and 2222, the tertiary choice uses 1002
 * and 1111, and the secondary does nothing. Nothing is requested while the fragment has no
 * activity.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.dialog.UploadSourceDialog
import com.brasadex.wto.android.PermissionGroups
import com.lorvilia.cyberframe.base.requestPermissions

class PermissionCallback internal constructor(private val clickListener: PickerClickListener) : UploadSourceDialog.FileSourceListener {
    override fun onPrimary() {
        clickListener.fragment.activity?.let {
            clickListener.fragment.fileViewModel.requestPermissions(it, listOf(PermissionGroups.contactsPermissions, PermissionGroups.storagePermissions), 1002, 2222)
        }
    }

    override fun onSecondary() {
    }

    override fun onTertiary() {
        clickListener.fragment.activity?.let {
            clickListener.fragment.fileViewModel.requestPermissions(it, listOf(PermissionGroups.contactsPermissions, PermissionGroups.storagePermissions), 1002, 1111)
        }
    }
}
