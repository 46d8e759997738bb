/*
 * When a meeting token arrives, this logs the current user into the IM service with the token's
 * signature and group. It then opens the meeting session screen as a temporary user. The join view
 * model's loading state is set to true before the login and back to false in both the success and
 * the failure callback. The meeting number and password fields are cleared right after login2 is
 * called, not after it finishes, so they are emptied whether or not the login succeeds.
 */
package com.brasadex.wto.android.module.meeting

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WTOLib
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.im.WtoIMManager
import com.brasadex.wto.android.module.meeting.session.MeetingSessionActivity
import com.brasadex.wto.android.widget.ClearEditText

internal class MeetingTokenObserver3(private val fragment: MeetingFragment) : Observer<MeetingToken> {

    override fun onChanged(token: MeetingToken) {

        // postValue can be called from any thread, so the same call works here and inside the
        // login callbacks.
        fragment.joinMeetingViewModel.loadingState.postValue(true)

        WtoIMManager.lazyInstance.login2(
                fragment.userId,
                token.userSig,
                token.GroupId.orEmpty(),
                {
                    // If the fragment has lost its context by the time login succeeds, no screen
                    // is started, but loading is still cleared below.
                    fragment.context?.let { context ->
                        MeetingSessionActivity.startWithTempUser(
                                context,
                                token.token,
                                token.id,
                                "",
                                "",
                                token.GroupId.orEmpty(),
                                token.userSig,
                                "normal",
                                token.meetingRoomNo,
                                token.closing,
                                token.hostPanelId,
                        isOpenMac = false
                        )
                    }
                    fragment.joinMeetingViewModel.loadingState.postValue(false)
                },
                {
                    // The failure detail passed to this callback is appended directly after the
                    // localized login_fail text.
                    tech.linjiang.pandora.util.Utils.toast(WTOLib.application.getString(R.string.login_fail) + it)
                    fragment.joinMeetingViewModel.loadingState.postValue(false)
                }
        )

        // Each field is looked up again on every call, and every step is skipped if the fragment
        // has no view.
        fragment.view?.findViewById<ClearEditText>(R.id.etMeetingNum)?.setText("")
        fragment.view?.findViewById<ClearEditText>(R.id.etMeetingNum)?.clearFocus()
        fragment.view?.findViewById<ClearEditText>(R.id.etMeetingPwd)?.setText("")
        fragment.view?.findViewById<ClearEditText>(R.id.etMeetingPwd)?.clearFocus()
    }

}
