package com.brasadex.wto.android.module.user.account

import androidx.lifecycle.Observer
import com.brasadex.wto.android.R
import android.widget.EditText

internal class LoginPrefillObserver(private val fragment: LoginFragment) : Observer<String> {

    override fun onChanged(userInfo: String) {
        // Split on the first underscore: "u_p" fills u and p; a value without an underscore leaves p empty.
        userInfo.split("_", limit = 2).let {
            fragment.requireView().findViewById<EditText>(R.id.etUserName).setText(it[0])
            fragment.requireView().findViewById<EditText>(R.id.etPwd).setText(it.getOrElse(1) { "" })
        }
    }
}
