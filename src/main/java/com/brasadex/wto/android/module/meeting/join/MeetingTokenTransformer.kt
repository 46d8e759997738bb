/*
 * Lets the token request be used with compose(). It runs the stream through the view model's
 * handleTokenResponse via transformMeetingToken, and the element type stays the same.
 */
package com.brasadex.wto.android.module.meeting.join

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.ObservableTransformer
import io.reactivex.Observable

class MeetingTokenTransformer(private val viewModel: JoinMeetingViewModel) : ObservableTransformer<WtoResponse<MeetingToken>, WtoResponse<MeetingToken>> {
    override fun apply(observable: Observable<WtoResponse<MeetingToken>>): Observable<WtoResponse<MeetingToken>> {
        return viewModel.transformMeetingToken(observable)
    }
}
