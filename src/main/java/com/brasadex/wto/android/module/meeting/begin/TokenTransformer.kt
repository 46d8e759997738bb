/*
 * Used in an RxJava compose step for token responses. It flat-maps each response through
 * TokenFlatMapper, which reads this transformer's viewModel and activity to decide whether to
 * request permissions.
 */
package com.brasadex.wto.android.module.meeting.begin

import androidx.fragment.app.FragmentActivity
import com.brasadex.wto.android.bean.meeting.MeetingToken
import com.brasadex.wto.android.http.WtoResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class TokenTransformer(
        val viewModel: MeetingBeginViewModel,
        val activity: FragmentActivity?
) : ObservableTransformer<WtoResponse<MeetingToken>, WtoResponse<MeetingToken>> {
    override fun apply(observable: Observable<WtoResponse<MeetingToken>>): ObservableSource<WtoResponse<MeetingToken>> {
        // Because this is flatMap, each response's permission observable may emit after later
        // responses have already passed through.
        return observable.flatMap(TokenFlatMapper(this))
    }
}
