/*
 * Checks the forget-password form and opens Forget2Activity with the area code, phone and code
 * once the view model accepts them. The phone is trimmed but the code is not.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import io.reactivex.functions.Consumer

class ForgetSubmitConsumer(private val activity: ForgetActivity) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val phone = WtoApp.helper.trimText(activity.findViewById<EditText>(R.id.etPhone).text.toString())
        val verifyCode = activity.findViewById<EditText>(R.id.etVerCode).text.toString()

        // The phone is checked before the code, so when both are empty only the phone prompt
        // appears.
        if (phone.isEmpty()) {
            Toast.makeText(activity, R.string.common_toast_phone, Toast.LENGTH_SHORT).show()
            return
        }
        if (verifyCode.isEmpty()) {
            Toast.makeText(activity, R.string.common_toast_code, Toast.LENGTH_SHORT).show()
            return
        }

        // Unlike the send-code path, the area code and the phone go here as separate arguments,
        // not joined into one string.
        ForgetActivity.accountViewModelOf(activity).validatePhoneCode(activity.areaTel, phone, verifyCode) {
            // areaTel is read again when the callback runs, so a code picked meanwhile is passed on.
            Forget2Activity.start(activity, activity.areaTel, phone, verifyCode)
        }
    }
}
