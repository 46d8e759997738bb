/*
 * Turns an attendee-list response into the session's item list and viewer count, or passes a
 * failure to errorLive.
 */
package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class AttendeeListObserver(private val viewModel: SessionViewModel) :
    HttpResultObserver<MeetingAttendList>() {
    override fun onSuccess(data: MeetingAttendList?) {
        val members = mutableListOf<Any>()
        members.addAll(data?.users ?: listOf())
        if (!data?.tempUsers.isNullOrEmpty()) {
            // An empty string separates users from temporary users, so 3 users and 2 temp users
            // give 6 items, and 6 becomes the count when onlineNumber is null.
            members.add("")
            members.addAll(data?.tempUsers ?: listOf())
        }
        viewModel.viewCountLive.value = data?.onlineNumber ?: members.size
        viewModel.itemsLive.value = members
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLive.value = exception
    }
}
