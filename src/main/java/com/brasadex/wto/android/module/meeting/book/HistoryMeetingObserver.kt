package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.meeting.HistoryMeetingResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class HistoryMeetingObserver(private val presenter: BookMeetingViewModel) : HttpResultObserver<List<HistoryMeetingResult>>() {
    /**
     * Loading ends on both paths. A null list leaves the history unchanged.
     */
    override fun onSuccess(list: List<HistoryMeetingResult>?) {
        presenter.loading().b(false)
        if (list != null) {
            presenter.historyLiveData.value = list
        }
    }

    override fun onFailed(exception: XException) {
        presenter.loading().b(false)
        presenter.error().b(exception)
    }

}
