/*
 * Routes a meeting-list request's outcome into MeetingViewModel: the successful MeetingList, which
 * may be null, is set on meetingList, and a failure's exception is set on errorLiveData.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingList
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class MeetingListObserver3(private val meetingModel: MeetingViewModel):HttpResultObserver<MeetingList>() {
    override fun onSuccess(meetingList: MeetingList?) {
        meetingModel.meetingList.value = meetingList
    }

    override fun onFailed(exception: XException) {
        meetingModel.errorLiveData.value = exception
    }
}
