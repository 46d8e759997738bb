/*
 * Handles ForgetFragment2's submit. It reads the two password fields and, when they match,
 * requests a password reset using the phone and code from the fragment's arguments.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

internal class PasswordResetClickListener(private val fragment: ForgetFragment2) : View.OnClickListener {

    override fun onClick(v: View) {
        val etPwd = fragment.requireView().findViewById<EditText>(R.id.etPwd)
        val pwd = etPwd.text.toString()

        val etCofirm = fragment.requireView().findViewById<EditText>(R.id.etCofirm)
        val cofirm = etCofirm.text.toString()

        // Both fields must be non-empty and equal; any other input only shows the wrong_pwd toast.
        if (pwd.isNotEmpty() && cofirm.isNotEmpty() && pwd == cofirm) {
            // These keys match the bundle SubmitClickListener navigates with; missing arguments or
            // missing keys give empty strings.
            val phone = fragment.arguments?.getString("phone", "") ?: ""
            val verCode = fragment.arguments?.getString("verCode", "") ?: ""

            fragment.accountViewModel.resetPassword("", phone, verCode, pwd)
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                R.string.wrong_pwd,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
