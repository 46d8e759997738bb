/*
 * On QR icon click, asks the connect view model to request permissions for the host activity, if
 * attached.
 */
package com.brasadex.wto.android.module.meeting.book.time

import android.view.View

internal class QrCodeClickListener(private val fragment: BookTimeSelectFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.let { fragment.connectViewModel.requestPermissions(it) }
    }
}
