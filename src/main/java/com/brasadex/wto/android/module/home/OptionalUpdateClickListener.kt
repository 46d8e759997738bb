/*
 * When the optional-update dialog is confirmed, starts the prepared view intent from the
 * VersionCheckObserver's activity.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import com.brasadex.wto.android.dialog.ConfirmDialog

class OptionalUpdateClickListener(private val host: VersionCheckObserver, private val intent: Intent) : ConfirmDialog.ConfirmListener {
    override fun onConfirm() {
        host.activity.startActivity(intent)
    }

}
