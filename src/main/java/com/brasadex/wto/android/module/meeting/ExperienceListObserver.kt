/*
 * Routes an experience-list request's outcome into MeetingViewModel: a successful list, which may
 * be null, is set on experienceList, and a failure's exception is set on errorLiveData.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.ExperienceData
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class ExperienceListObserver(private val meetingModel: MeetingViewModel):HttpResultObserver<List<ExperienceData>>() {
    override fun onSuccess(meetingList: List<ExperienceData>?) {
        meetingModel.experienceList.value = meetingList
    }

    override fun onFailed(exception: XException) {
        meetingModel.errorLiveData.value = exception
    }

}
