/*
 * Handles a saved file in three steps. It asks the media scanner to index the file, closes the
 * fragment's progress dialog if it is loading, then opens the file in WtoReaderActivity with its
 * path, extension and name.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.Observer
import com.brasadex.wto.android.module.WtoReaderActivity
import com.brasadex.wto.android.tools.FileUtils
import java.io.File

class FileSavedObserver(
    private val fragment: MeetingFileFragment
) : Observer<File> {

    override fun onChanged(it: File) {
        // Both context uses go through ?., so a fragment without a context skips the broadcast and
        // the reader launch.
        fragment.context?.sendBroadcast(
            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(it))
        )
        // The dialog is dismissed only while the fragment's loading flag is true.
        if (fragment.loading) {
            fragment.progressDialog.dismiss()
        }
        val extension = FileUtils.instance.getFileExtension(it.name)
        val path = it.absolutePath
        val name = it.name
        fragment.context?.let { c ->
            WtoReaderActivity.launch(
                c,
                path,
                extension,
                name
            )
        }
    }

}
