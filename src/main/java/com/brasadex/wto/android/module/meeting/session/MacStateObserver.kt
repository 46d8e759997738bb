package com.brasadex.wto.android.module.meeting.session

import androidx.lifecycle.Observer

class MacStateObserver(private val host: MeetingDetailObserver) :
    Observer<Int> {

    override fun onChanged(integer: Int?) {
        // Only state 2 is handled.
        if (integer == 2) {
            // No tempUserId extra, or an empty one, updates media state; otherwise isOpenMac,
            // default true, decides the action.
            if ((host.activity.intent.getStringExtra("tempUserId") ?: "") == "") {
                host.activity.meetingDetailViewModel.updateMediaState(
                    host.activity.hideLoading(),
                    host.activity.showLoading(),
                    false
                )
            } else {
                host.activity.meetingDetailViewModel.setActionEnabled(
                    host.activity.intent.getBooleanExtra(
                        "isOpenMac",
                        true
                    )
                )
            }
        }
    }

}
