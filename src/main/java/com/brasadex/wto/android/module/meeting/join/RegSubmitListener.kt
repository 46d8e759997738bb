/*
 * Validates the registration form and, if it passes, hands it to the account view model to
 * register. Name, email and password come from the screen, while phone, phone code and area code
 * come from the launching intent. The area code is stored on the activity before the checks run.
 */
package com.brasadex.wto.android.module.meeting.join

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.WtoApp
import com.brasadex.wto.android.tools.VerifyTool

internal class RegSubmitListener(private val activity: RegActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val pwd = activity.findViewById<EditText>(R.id.etPwd).text.toString()
        val email = WtoApp.helper.trimText(activity.findViewById<EditText>(R.id.etEmail).text.toString())
        val phone = activity.intent.getStringExtra("phone") ?: ""
        val phoneCode = activity.intent.getStringExtra("phoneCode") ?: ""

        // A missing extra falls back to "86". The value is written to the activity even when a
        // later check rejects the form.
        activity.areaCode = activity.intent.getStringExtra("areaCode") ?: "86"
        val name = WtoApp.helper.trimText(activity.findViewById<EditText>(R.id.etName).text.toString())

        // The checks run in order: name, then password, then email. Only the first failure shows a
        // toast, and the method returns without registering.
        if (name.isEmpty()) {
            Toast.makeText(activity, R.string.input_name_error, Toast.LENGTH_SHORT).show()
            return
        }

        if (pwd.isEmpty()) {
            Toast.makeText(activity, R.string.input_pwd_error, Toast.LENGTH_SHORT).show()
            return
        }
        // The password is only checked for being empty and is never trimmed, whereas the email
        // must be non-empty after trimming and pass VerifyTool.isEmail.
        if (email.isEmpty() || !VerifyTool.isEmail(email)) {
            Toast.makeText(activity, R.string.input_email_error, Toast.LENGTH_SHORT).show()
            return
        }

        activity.accountViewModelOf.register(phone, phoneCode, email, pwd, activity.areaCode, name)
    }

}
