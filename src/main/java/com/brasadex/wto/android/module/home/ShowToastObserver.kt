/*
 * Shows the sign-in success toast on every emission and ignores the Boolean value, even false or
 * null.
 */
package com.brasadex.wto.android.module.home

import android.widget.Toast
import androidx.lifecycle.Observer
import com.brasadex.wto.android.R

class ShowToastObserver(private val activity: HomeActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        Toast.makeText(activity, R.string.wto_home_sign_in_success, Toast.LENGTH_SHORT).show()
    }
}
