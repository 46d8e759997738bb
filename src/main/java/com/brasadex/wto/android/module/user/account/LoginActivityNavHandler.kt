/*
 * Throttled click handler on tvAccount that starts LoginActivity from the fragment's activity, and
 * is skipped when there is no activity.
 */
package com.brasadex.wto.android.module.user.account

import com.brasadex.wto.android.module.meeting.join.LoginActivity
import io.reactivex.functions.Consumer

internal class LoginActivityNavHandler(private val fragment: LoginFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        fragment.activity?.let { ctx -> LoginActivity.launcher.start(ctx) }
    }
}
