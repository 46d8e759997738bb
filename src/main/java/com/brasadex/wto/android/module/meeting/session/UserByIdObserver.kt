package com.brasadex.wto.android.module.meeting.session

import com.brasadex.wto.android.bean.meeting.MeetingAttendList
import com.brasadex.wto.android.http.HttpResultObserver
import com.brasadex.wto.lib.video.session.model.RTCModel
import com.lorvilia.cyberframe.http.XException

class UserByIdObserver(private val viewModel: SessionViewModel, private val userId: String) :
    HttpResultObserver<MeetingAttendList>() {
    override fun onSuccess(data: MeetingAttendList?) {
        val user = data?.users?.firstOrNull { it.id == userId }
        // When a list is fetched, the attendee list is replaced by the whole fetched list,
        // whether or not the user is found.
        data?.users?.let { viewModel.attendees = it as MutableList<MeetingAttendList.MeetingAttend> }
        // The user is added to the RTC session only when the fetched list contains that id.
        if (user != null) {
            viewModel.rtcSession.updateRtcInfo(RTCModel.Info(userId, user.name, user.avatar, user.source))
        }
    }

    override fun onFailed(exception: XException) {
        viewModel.errorLive.value = exception
    }
}
