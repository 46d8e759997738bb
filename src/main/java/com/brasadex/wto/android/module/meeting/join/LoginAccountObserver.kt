/*
 * Fills the login user name and password fields from one string split on "_", e.g. "abc_123" gives
 * "abc" and "123".
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.EditText
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class LoginAccountObserver(private val activity: LoginActivity) : Observer<String> {
    override fun onChanged(account: String) {
        val accounts = account.split("_")
        activity.findViewById<EditText>(R.id.etUserName).setText(accounts[0])
        // Any parts after a second "_" are dropped, e.g. "a_b_c" sets the password to "b".
        activity.findViewById<EditText>(R.id.etPwd).setText(accounts[1])
    }
}
