/*
 * Shows the "email updated" toast for every emitted value, including null or false, then closes
 * the email screen and returns to the previous one.
 */
package com.brasadex.wto.android.module.user.mine

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class UpdateEmailSuccessObserver(private val activity: UpdateEmailActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, R.string.wto_email_updated, Toast.LENGTH_SHORT).show()
        activity.finish()
    }
}
