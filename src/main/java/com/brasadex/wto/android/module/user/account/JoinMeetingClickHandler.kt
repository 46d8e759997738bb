/*
 * Throttled click handler on LoginFragment2's tvJoin that starts TempJoinMeetingActivity with the
 * argument "byUrl", and does nothing when the fragment has no context.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.module.meeting.join.TempJoinMeetingActivity
import io.reactivex.functions.Consumer

internal class JoinMeetingClickHandler(private val fragment: LoginFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.context?.let { ctx ->
            TempJoinMeetingActivity.launcher.start(
                ctx,
                "byUrl"
            )
        }
    }
}
