/*
 * Asks for a verification code in the forget-password flow. It reads and trims the phone field and
 * stops with a toast when the phone is empty.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import io.reactivex.functions.Consumer

class ForgetSendCodeConsumer(private val activity: ForgetActivity) : Consumer<Any> {
    override fun accept(t: Any) {
        val phone = WtoApp.helper.trimText(activity.findViewById<EditText>(R.id.etPhone).text.toString())

        if (phone.isEmpty()) {
            Toast.makeText(activity, R.string.common_toast_phone, Toast.LENGTH_SHORT).show()
            return
        }

        val prefix = activity.areaTel
        // The prefix goes in front of the phone with nothing between them, e.g. "86" and "1380000"
        // give "861380000". The default type passed here is the value ForgetCountdownObserver
        // compares against.
        ForgetActivity.accountViewModelOf(activity).requestVerifyCode("$prefix$phone", 2, activity.getDefaultType())
    }
}
