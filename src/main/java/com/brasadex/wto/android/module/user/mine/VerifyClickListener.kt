/*
 * Click handler on the email update screen that submits only when both etPassword and etCode have
 * text, passing the two values to updateAccountFields in that order; if either field is empty, it
 * shows an input prompt toast instead.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

class VerifyClickListener(private val activity: UpdateEmailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.findViewById<EditText>(R.id.etPassword).text.isNotEmpty() &&
                (activity.findViewById<EditText>(R.id.etCode).text.isNotEmpty())) {
            activity.mineViewModel.updateAccountFields(activity.findViewById<EditText>(R.id.etPassword).text.toString(), activity.findViewById<EditText>(R.id.etCode).text.toString())
        } else {
            val toast = Toast.makeText(activity, R.string.email_code_input, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
