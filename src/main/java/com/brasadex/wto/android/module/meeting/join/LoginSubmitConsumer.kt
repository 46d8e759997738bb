/*
 * Checks the login form and starts login through the account view model. The account is trimmed
 * but the password is not. The account is checked first, so the password field is only read once
 * the account is non-empty.
 */
package com.brasadex.wto.android.module.meeting.join

import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import io.reactivex.functions.Consumer

class LoginSubmitConsumer(private val activity: LoginActivity) : Consumer<Any?> {
    override fun accept(t: Any?) {
        val account = WtoApp.helper.trimText(activity.findViewById<EditText>(R.id.etUserName).text.toString())
        if (account.isEmpty()) {
            Toast.makeText(activity, R.string.login_prompt_pho_account, Toast.LENGTH_SHORT).show()
            return
        }
        val password = activity.findViewById<EditText>(R.id.etPwd).text.toString()
        if (password.isEmpty()) {
            Toast.makeText(activity, R.string.login_prompt_password, Toast.LENGTH_SHORT).show()
            return
        }
        // This is the same selectedAreaCode that LoginSuccessObserver saves to AreaCodePrefs after
        // a successful login.
        LoginActivity.getAccountViewModelOf(activity).login(activity.selectedAreaCode, account, password)
    }
}
