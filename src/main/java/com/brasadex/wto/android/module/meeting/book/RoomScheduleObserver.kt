/*
 * Turns the room schedule response into display items and posts them. A null list posts an empty
 * list so observers still get a value, and a failure posts the exception. Unlike the other result
 * handlers, it leaves the loading flag alone.
 */
package com.brasadex.wto.android.module.meeting.book

import com.brasadex.wto.android.bean.meeting.RoomScheduleItemView
import com.brasadex.wto.android.bean.meeting.RoomScheduleResult
import com.brasadex.wto.android.http.HttpResultObserver
import com.lorvilia.cyberframe.http.XException

class RoomScheduleObserver(private val presenter: BookMeetingViewModel) : HttpResultObserver<List<RoomScheduleResult>>() {
    override fun onSuccess(list: List<RoomScheduleResult>?) {
        presenter.roomSchedule().value = (list?.map {
            RoomScheduleItemView(it)
        } ?: listOf())
    }

    override fun onFailed(exception: XException) {
        presenter.error().value = exception
    }
}
