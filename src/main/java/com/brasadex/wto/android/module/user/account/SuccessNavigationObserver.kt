/*
 * Navigates from ForgetFragment2 back to the login screen when the observed value is true; false
 * and null are ignored.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.brasadex.wto.android.R

internal class SuccessNavigationObserver(private val view: View) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        if (t == true) {
            val navController = Navigation.findNavController(view)
            navController.navigate(R.id.action_forgetFragment2_to_loginFragment)
        }
    }
}
