/*
 * Only state 2 sets whether detail actions are enabled, read from the activity intent; every other
 * value, including null, is ignored.
 */
package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class MacStateObserver(private val host: MeetingDetailObserver3) :
    Observer<Int> {

    override fun onChanged(integer: Int?) {
        if (integer == 2) {
            // A missing or empty tempUserId both disable actions; otherwise the isOpenMac extra
            // decides, defaulting to true when absent.
            if ((host.activity.intent.getStringExtra("tempUserId") ?: "") == "") {
                host.activity.detailViewModel.setActionEnabled(false)
            } else {
                host.activity.detailViewModel.setActionEnabled(
                    host.activity.intent.getBooleanExtra(
                        "isOpenMac",
                        true
                    )
                )
            }
        }
    }

}
