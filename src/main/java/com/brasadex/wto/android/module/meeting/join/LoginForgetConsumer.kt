/*
 * Opens the forget-password screen from login and ignores the event value.
 */
package com.brasadex.wto.android.module.meeting.join

import io.reactivex.functions.Consumer

class LoginForgetConsumer(private val activity: LoginActivity) : Consumer<Any?> {
    override fun accept(t: Any?) {
        ForgetActivity.start(activity)
    }
}
