/*
 * Emits one copy of the given token response to each subscriber and never calls onComplete, so the
 * observable stays open after that single item.
 */
package com.brasadex.wto.android.module.meeting.begin

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ResponseEmitter(private val response: WtoResponse<MeetingToken>) : ObservableOnSubscribe<WtoResponse<MeetingToken>> {
    override fun subscribe(it: ObservableEmitter<WtoResponse<MeetingToken>>) {
        it.onNext(WtoResponse(response.status, response.message, response.data))
    }
}
