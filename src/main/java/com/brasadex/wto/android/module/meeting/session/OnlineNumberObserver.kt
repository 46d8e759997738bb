/*
 * Updates only the session's viewer count from an attendee-list response; the built list serves
 * just to size the fallback count.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class OnlineNumberObserver(private val viewModel: SessionViewModel) :
    HttpResultObserver<MeetingAttendList>() {
    override fun onSuccess(data: MeetingAttendList?) {
        val members = mutableListOf<Any>()
        members.addAll(data?.users ?: listOf())
        if (!data?.tempUsers.isNullOrEmpty()) {
            // The empty separator item is counted too: 3 users and 2 temp users give 6 when
            // onlineNumber is null.
            members.add("")
            members.addAll(data?.tempUsers ?: listOf())
        }
        viewModel.viewCountLive.value = data?.onlineNumber ?: members.size
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLive.value = exception
    }
}
