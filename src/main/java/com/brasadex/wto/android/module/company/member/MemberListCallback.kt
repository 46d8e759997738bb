/*
 * Turns the fetch-members response into view model state: a success sets the possibly null list on
 * members, and a failure sets the XException on error.
 */
package com.brasadex.wto.android.module.company.member

import com.brasadex.wto.android.bean.meeting.MeetingMember
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MemberListCallback(private val viewModel: CompanyMemberViewModel) : HttpResultObserver<List<MeetingMember>>() {

    override fun onSuccess(info: List<MeetingMember>?) {
        viewModel.members.value = info
    }

    override fun onFailed(e: XException) {
        viewModel.error.value = e
    }
}
