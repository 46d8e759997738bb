/*
 * On each accepted event, forwards the launching intent's type extra, which is null when absent,
 * to the join view model.
 */
package com.brasadex.wto.android.module.meeting.join

import io.reactivex.functions.Consumer

/**
 * @ClassName IntentTypeConsumer
 */
internal class IntentTypeConsumer(
    private val activity: TempJoinMeetingActivity
) : Consumer<Any> {

    override fun accept(t: Any) {
        TempJoinMeetingActivity.getJoinMeetingViewModelOf(activity).joinMeetingByType(activity.intent.getStringExtra("type"))
    }
}
