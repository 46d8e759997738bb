/*
 * Requests an SMS code for the trimmed phone, prefixed with the fragment's current areaCode, or
 * shows a toast when the phone is empty.
 */
package com.brasadex.wto.android.module.user.account

import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import io.reactivex.functions.Consumer

internal class VerCodeRequestHandler(private val fragment: LoginFragment2) : Consumer<Any> {
    override fun accept(t: Any?) {
        val etPhone = fragment.requireView().findViewById<EditText>(R.id.etPhone).text.toString()
        val phoneNumber = WtoApp.helper.trimText(etPhone)
        if (phoneNumber.isEmpty()) {
            Toast.makeText(fragment.requireActivity(), R.string.phone_number_empty, Toast.LENGTH_SHORT).show()
        } else {
            // With areaCode "86" and phone "12345" the number sent is "8612345", with no
            // separator; countdownTime is what CountdownObserver later matches.
            fragment.accountViewModel.requestVerifyCode(
                fragment.areaCode + phoneNumber,
                5,
                fragment.countdownTime
            )
        }
    }
}
