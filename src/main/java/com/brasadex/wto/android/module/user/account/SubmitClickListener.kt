/*
 * Validates ForgetFragment1's phone and code fields, asks the view model to check the code, and
 * navigates to ForgetFragment2 with both values when the check's callback runs. The phone is
 * checked first, so an invalid number is reported even when the code is also empty.
 */
package com.brasadex.wto.android.module.user.account

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.navigation.Navigation
import com.brasadex.wto.android.R
import com.brasadex.wto.android.tools.VerifyTool

internal class SubmitClickListener(private val fragment: ForgetFragment1, private val view: View) : View.OnClickListener {

    override fun onClick(v: View) {
        val etPhone = fragment.requireView().findViewById<EditText>(R.id.etPhone)
        val phone = etPhone.text.toString()

        val etVerCode = fragment.requireView().findViewById<EditText>(R.id.etVerCode)
        val verCode = etVerCode.text.toString()

        if (phone.isNotEmpty() && VerifyTool.isPhoneNumber(phone)) {
            if (verCode.isEmpty()) {
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.wrong_verCode,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Passes an empty areaCode; the lambda runs later through CallbackObserver and
                // captures phone and verCode.
                fragment.accountViewModel.validatePhoneCode("", phone, verCode) {
                    // PasswordResetClickListener reads the phone and verCode keys back from
                    // ForgetFragment2's arguments.
                    val bundle = Bundle().apply {
                        putString("phone", phone)
                        putString("verCode", verCode)
                    }

                    // Navigation is skipped if the fragment no longer has an activity when the
                    // callback runs; it uses the constructor's view, not the clicked one.
                    if (fragment.activity != null) {
                        Navigation.findNavController(view).navigate(
                            R.id.action_forgetFragment1_to_forgetFragment2,
                            bundle
                        )
                    }
                }
            }
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                R.string.wrong_phone_number,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
