/*
 * Checks the password form and, only when every check passes, asks AccountViewModel to reset the
 * password with the area code, the stored phone, the code and the new password.
 */
package com.brasadex.wto.android.module.user.mine

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R
import com.brasadex.wto.android.utils.RecordAreaCode

class UpdatePasswordSubmitListener(private val activity: UpdatePasswordActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        val password = activity.findViewById<EditText>(R.id.etPassword).text.toString()
        val password2 = activity.findViewById<EditText>(R.id.etPasswordtwo).text.toString()
        val code = activity.findViewById<EditText>(R.id.etCode).text.toString()
        // The checks run in order and stop at the first failure, so only one toast appears: empty
        // password, then mismatch, then empty code. For example, "abc" and "abd" show the mismatch
        // toast even when the code is also empty.
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(activity, R.string.wto_password_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // The comparison is exact, so a difference in whitespace counts as a mismatch, and no
        // length or strength rule applies.
        if (password != password2) {
            Toast.makeText(activity, R.string.wto_password_mismatch, Toast.LENGTH_SHORT).show()
            return
        }
        if (code.isEmpty()) {
            Toast.makeText(activity, R.string.wto_code_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // Unlike the code request, the area code and the phone are passed as separate arguments
        // here.
        activity.accountViewModel.resetPassword(RecordAreaCode.getAreaCode(activity), activity.phone, code, password)
    }
}
