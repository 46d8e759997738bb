/*
 * When the forced-update dialog is confirmed, starts the prepared update intent from the
 * VersionCheckObserver's activity.
 */
package com.brasadex.wto.android.module.home

import android.content.Intent
import com.brasadex.wto.android.dialog.ConfirmDialog2

class ForceUpdateClickListener(private val host: VersionCheckObserver, private val intent: Intent) :
    ConfirmDialog2.DialogDismissListener {
    override fun onConfirm() {
        host.activity.startActivity(intent)
    }

}
