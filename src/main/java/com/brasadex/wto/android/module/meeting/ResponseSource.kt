/*
 * An Observable source that gives each subscriber one new WtoResponse copied from the stored
 * status, message and data, used by MeetingTokenMapper when no permission request is made.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ResponseSource(private val response: WtoResponse<MeetingToken>) : ObservableOnSubscribe<WtoResponse<MeetingToken>> {
    override fun subscribe(emitter: ObservableEmitter<WtoResponse<MeetingToken>>) {
        emitter.onNext(WtoResponse(response.status, response.message, response.data))
    }
}
