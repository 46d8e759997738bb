/*
 * Checks that the username and password fields are not empty before logging in. An empty field
 * shows its own short toast and stops, with the username checked first.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

internal class LoginClickListener(private val fragment: LoginFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.requireView().findViewById<EditText>(R.id.etUserName).text.toString().let {
            // Only an exact empty string stops here. A value made only of spaces passes and is
            // sent as typed.
            if (it.isEmpty()) {
                Toast.makeText(fragment.requireActivity(), R.string.login_not_empty_username, Toast.LENGTH_SHORT).show()
                return
            }
        }

        fragment.requireView().findViewById<EditText>(R.id.etPwd).text.toString().let {
            if (it.isEmpty()) {
                Toast.makeText(fragment.requireActivity(), R.string.login_not_empty_password, Toast.LENGTH_SHORT).show()
                return
            }
            // Both fields are read again from their views, and the first argument is always an
            // empty string.
            fragment.accountViewModel.login("", fragment.requireView().findViewById<EditText>(R.id.etUserName).text.toString(), fragment.requireView().findViewById<EditText>(R.id.etPwd).text.toString())
        }
    }
}
