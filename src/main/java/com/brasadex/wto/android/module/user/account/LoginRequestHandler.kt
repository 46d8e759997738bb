/*
 * Handles the throttled login click on LoginFragment2: reads phone and SMS code, stops with a
 * toast when either is empty, and otherwise asks the view model to check the code, opening
 * RegActivity with phone, areaCode and code in the callback.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.module.meeting.join.RegActivity
import io.reactivex.functions.Consumer

internal class LoginRequestHandler(private val fragment: LoginFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        val phone = fragment.requireView()
            .findViewById<EditText>(R.id.etPhone).text.toString()
        // trimText is applied only to the phone; verCode is checked and sent as typed.
        val phoneNumber = WtoApp.helper.trimText(phone)
        val verCode = fragment.requireView()
            .findViewById<EditText>(R.id.etVerCode).text.toString()

        if (phoneNumber.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), R.string.phone_number_empty, Toast.LENGTH_SHORT).show()
            return
        }

        if (verCode.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), R.string.please_enter_sms_code, Toast.LENGTH_SHORT).show()
            return
        }
        fragment.accountViewModel.checkVerifyCode(
            fragment.areaCode,
            phoneNumber,
            verCode
        ) {
            // areaCode is read when the callback runs, not when the click happened, so a pick made
            // in between is used.
            fragment.activity?.let { ctx ->
                RegActivity.launcher.start(
                    ctx,
                    phoneNumber,
                    fragment.areaCode,
                    verCode
                )
            }
        }
    }
}
