/*
 * Checks the new password and its confirmation on the Forget2Activity screen when clicked. When
 * both are filled and equal, it asks the account view model to reset the password, using the area
 * code, phone and verification code from the activity's intent.
 */
package com.brasadex.wto.android.module.meeting.join

import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.brasadex.wto.android.R

internal class ConfirmClickListener(
    private val activity: Forget2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val etPwd = activity.findViewById<EditText>(R.id.etPwd)
        val password = etPwd.text.toString()
        val etCofirm = activity.findViewById<EditText>(R.id.etCofirm)
        val cofirmPwd =etCofirm.text.toString()
        // Checks stop at the first failure, so only one toast shows; e.g. an empty password with a
        // filled confirmation reports the password, not a mismatch.
        when{
            password.isEmpty() -> {
                Toast.makeText(activity, R.string.pwd_nei, Toast.LENGTH_SHORT).show()
            }
            cofirmPwd.isEmpty() ->{
                Toast.makeText(activity, R.string.confirm_nei, Toast.LENGTH_SHORT).show()
            }
            cofirmPwd != password ->{
                Toast.makeText(activity, R.string.pwd_used, Toast.LENGTH_SHORT).show()
            }
            else ->{
                // Absent extras become empty strings, and the reset is still requested with them.
                val phone = activity.intent.getStringExtra("phone") ?: ""
                val verCode = activity.intent.getStringExtra("verCode") ?: ""
                val areaCode = activity.intent.getStringExtra("areaCode") ?: ""
                Forget2Activity.accountViewModelOf(activity).resetPassword(areaCode, phone, verCode, password)
            }
        }
    }
}
