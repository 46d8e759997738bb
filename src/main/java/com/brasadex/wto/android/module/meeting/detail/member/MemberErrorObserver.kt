/*
 * Shows each XException posted to it as a toast on the member activity, formatted by
 * CommonUtils.showToast.
 */
package com.brasadex.wto.android.module.meeting.detail.member

import androidx.lifecycle.Observer

import com.brasadex.wto.android.CommonUtils
import com.lorvilia.cyberframe.http.XException

class MemberErrorObserver(
        private val activity: MeetingMemberActivity
) : Observer<XException> {
    override fun onChanged(e: XException) {
        CommonUtils.showToast(activity, e)
    }
}
