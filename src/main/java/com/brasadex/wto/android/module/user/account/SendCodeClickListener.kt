/*
 * Requests an SMS code for the phone number entered in ForgetFragment1, or shows a toast when the
 * number is empty or fails VerifyTool.isPhoneNumber.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.tools.VerifyTool

internal class SendCodeClickListener(private val fragment: ForgetFragment1) : View.OnClickListener {

    override fun onClick(view: View) {
        val etPhone = fragment.requireView().findViewById<EditText>(R.id.etPhone)
        val phone = etPhone.text.toString()

        if (phone.isNotEmpty() && VerifyTool.isPhoneNumber(phone)) {
            // Passes the fragment's mode through; it is the value CountdownObserver2 compares
            // countTime against.
            fragment.accountViewModel.requestVerifyCode(phone, 2, fragment.mode)
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                R.string.wrong_phone_number,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
