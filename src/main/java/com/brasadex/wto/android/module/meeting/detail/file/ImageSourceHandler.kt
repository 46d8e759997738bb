/*
 * Handles the three choices of UploadSourceDialog on the meeting file screen. The primary and
 * tertiary choices ask the view model for camera and storage permissions tagged with view id 1004,
 * and differ only in quoteType, 2222 against 1111, so what follows is decided where the permission
 * result is handled. The secondary choice launches the camera at once. It writes the photo into a
 * folder for each user and meeting, and records that path in the fragment's cameraPath so the
 * result for request code 12 can find it.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Context
import com.lorvilia.cyberframe.base.requestPermissions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.brasadex.wto.android.controller.AccountController
import com.brasadex.wto.android.dialog.UploadSourceDialog
import com.brasadex.wto.android.PermissionGroups
import com.brasadex.wto.android.FilePaths
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class ImageSourceHandler constructor(private val owner: UploadClickListener) :
    UploadSourceDialog.FileSourceListener {

    override fun onPrimary() {
        owner.fragment.fileViewModel.requestPermissions(
            owner.fragment.requireActivity(),
            listOf(PermissionGroups.cameraPermissions, PermissionGroups.storagePermissions),
            viewId = 1004,
            quoteType = 2222
        )
    }

    override fun onSecondary() {
        // Switches on the loading state before the camera opens; if the fragment has no listener,
        // nothing is shown.
        owner.fragment.getListener()?.onLoadingChanged(true)
        // 新建 Intent，Action为MediaStore.ACTION_IMAGE_CAPTURE
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Example: user id u1 and meeting m7 give meetingFileDir/u1/m7. A null user id is written
        // into the path as the text null.
        val rootImagePath = "${FilePaths.meetingFileDir}${File.separator}${AccountController.getInstance().getStoredUserInfo()?.id}${File.separator}${owner.fragment.meetingId}"
        val imageDirFile = File(rootImagePath)
        owner.fragment.pendingUpload = false
        if (!imageDirFile.exists()) {
            imageDirFile.mkdirs()
        }
        // The timestamp goes down to the second, which keeps the names of captures taken in
        // different seconds apart.
        val timestamp = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(Date())
        val photoPath = "${rootImagePath}${File.separator}${AccountController.getInstance().getStoredUserInfo()?.id}-local-photo-${timestamp}.jpg"
        val photoFile = File(photoPath)
        // Saved before launch because ACTION_IMAGE_CAPTURE returns no data when EXTRA_OUTPUT is
        // set, so the result handler only knows the file from this path.
        owner.fragment.cameraPath = photoPath
        // 判断Android版本是否是7.0及以上
        val apkUri: Uri  // 获取文件Uri
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under a path it exposes, or getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 7.0以上使用FileProvider获取Uri
            apkUri = FileProvider.getUriForFile(
                owner.fragment.activity as Context,
                "com.brasadex.wto.android.provider",
                photoFile
            )
            // 给予临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        } else {
            // 7.0以下使用file://格式的Uri
            apkUri = Uri.fromFile(photoFile)
        }
        // Uri存放照片数据
        intent.putExtra(MediaStore.EXTRA_OUTPUT, apkUri)
        // 通过带返回值的startActivityForResult方式启动Intent
        owner.fragment.startActivityForResult(intent, 12)
    }

    override fun onTertiary() {
        owner.fragment.fileViewModel.requestPermissions(
            owner.fragment.requireActivity(),
            listOf(PermissionGroups.cameraPermissions, PermissionGroups.storagePermissions),
            viewId = 1004,
            quoteType = 1111
        )
    }

}
