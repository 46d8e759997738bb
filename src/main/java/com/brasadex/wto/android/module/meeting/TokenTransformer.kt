/*
 * Lets compose() apply JoinMeetingViewModel.handleTokenResponse to a token response stream,
 * inserting the MeetingTokenMapper flatMap before subscription without changing the element type.
 */
package com.brasadex.wto.android.module.meeting

import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class TokenTransformer(private val viewModel: JoinMeetingViewModel) :
    ObservableTransformer<WtoResponse<MeetingToken>, WtoResponse<MeetingToken>> {
    override fun apply(observable: Observable<WtoResponse<MeetingToken>>): Observable<WtoResponse<MeetingToken>> {
        return viewModel.handleTokenResponse(observable)
    }
}
