/*
 * A join view model that exposes JoinMeetingViewModel's room-number token request and detail token
 * under the join screen's names.
 */
package com.brasadex.wto.android.module.meeting

import io.reactivex.disposables.Disposable

/**
 * Base of the join screen's view model: joining by room number as the logged-in user, on the
 * requests of JoinMeetingViewModel.
 */
open class WTOJoinMeetingViewModel : JoinMeetingViewModel() {

    /** The token of a join by room number, once the meeting's detail has named its host panel. */
    val guestMeetingTokenLiveData get() = detailTokenLiveData

    fun joinMeeting(roomNum: String, roomPwd: String) = getMeetingToken(roomNum, roomPwd)

    /**
     * The JVM name keeps this extension apart from the inherited addDisposable(Disposable) it
     * calls, whose JVM signature it would otherwise share.
     */
    @JvmName("addToDisposables")
    fun Disposable.addDisposable() = addDisposable(this)
}
