/*
 * Closes the network speed dialog when its dismiss icon is tapped.
 */
package com.brasadex.wto.android.module.meeting.session.member

import android.view.View

class NetWorkSpeedDismissClickListener(private val dialog: NetWorkSpeedDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }

}
