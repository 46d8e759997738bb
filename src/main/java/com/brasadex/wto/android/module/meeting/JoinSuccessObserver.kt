/*
 * Reports a join request's outcome to MeetingViewModel: any success, whatever its body, sets
 * joinSuccessLiveData to true, and a failure posts its exception to errorLiveData.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class JoinSuccessObserver(private val meetingModel: MeetingViewModel):HttpResultObserver<Any>() {
    override fun onSuccess(response: Any?) {
        meetingModel.joinSuccessLiveData.value = true
    }

    override fun onFailed(exception: XException) {
        meetingModel.errorLiveData.value = exception
    }
}
