/*
 * Closes the selection screen; when at least one path is selected, it first sets result code 1001
 * with the paths as a serializable "result" extra.
 */
package com.brasadex.wto.android.module.meeting.detail.file

import android.content.Intent
import android.view.View

class ConfirmSelectionClickListener constructor(private val activity: SeeveFileManagementActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val paths = activity.fileViewModel.selectedPaths.value
        // A null or empty selection sets no result, but the activity still finishes.
        if ((paths?.size ?: 0) > 0) {
            val intent = Intent().apply {
                putExtra("result", paths as java.io.Serializable)
            }
            activity.setResult(1001, intent)
        }
        activity.finish()
    }

}
