/*
 * Click handler that asks MineViewModel to send a verification code, using the text of the
 * etPassword field, only when that field is non-empty; otherwise it shows a prompt toast and calls
 * nothing on the view model.
 */
package com.brasadex.wto.android.module.user.mine

import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.brasadex.wto.android.R

class EmailPasswordClickListener(private val activity: UpdateEmailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.findViewById<EditText>(R.id.etPassword).text.toString().isNotEmpty()) {
            activity.mineViewModel.sendCode(activity.findViewById<EditText>(R.id.etPassword).text.toString())
        } else {
            val toast = Toast.makeText(activity, R.string.phone_password_input, Toast.LENGTH_SHORT)
            toast.show()
        }

    }
}
