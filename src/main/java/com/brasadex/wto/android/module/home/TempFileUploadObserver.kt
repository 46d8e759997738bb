/*
 * Completes a temporary upload: on success it pushes the stored file to activity.pushId, otherwise
 * it shows a failure toast, and in both cases it closes the upload dialog.
 */
package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.CommonUtils
import com.brasadex.wto.android.R
import com.brasadex.wto.android.bean.meeting.TempFileResule

class TempFileUploadObserver(private val activity: HomeActivity) : Observer<TempFileResule> {
    override fun onChanged(t: TempFileResule) {
        if (t.boolean) {
            // The pushed URL is the storage prefix plus the returned key; the two callbacks toast
            // either success or the error.
            activity.fileViewModel2.pushFile(
                activity.pushId, "https://storage.example/" + t.key, t.fileName, {
                    //添加成功提示
                    Toast.makeText(activity, R.string.file_upload_success, Toast.LENGTH_SHORT).show()
                },
                {
                    CommonUtils.showToast(activity, it)
                }
            )
        } else {
            Toast.makeText(activity, R.string.upload_failure, Toast.LENGTH_SHORT).show()
        }
        // Runs on both paths, right after the push is started, without waiting for it to finish.
        activity.fileUploadDialog2.dismissIfAdded()
    }
}
