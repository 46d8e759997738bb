/*
 * Handles a newly captured file: shows a success toast, asks the media scanner to index it and
 * then opens it in WtoReaderActivity.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.module.WtoReaderActivity
import com.brasadex.wto.android.tools.FileUtils
import java.io.File

class FileOpenObserver(private val activity: HomeActivity) : Observer<File> {
    override fun onChanged(t: File) {
        Toast.makeText(activity, R.string.capture_success, Toast.LENGTH_SHORT).show()
        activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(t)))
        // For /x/a.pdf the reader gets the absolute path, the extension from FileUtils and the
        // bare name a.pdf.
        WtoReaderActivity.launch(
            activity,
            t.absolutePath,
            FileUtils.getFileExtension(t.name),
            t.name
        )
    }

}
