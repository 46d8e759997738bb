/*
 * Stateless click handler that moves from the login screen to ForgetFragment1; the clicked view
 * must sit inside a navigation host.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import androidx.navigation.Navigation
import com.brasadex.wto.android.R

internal object NavigateClickListener2 : View.OnClickListener {

    override fun onClick(v: View) {
        val navController = Navigation.findNavController(v)
        navController.navigate(R.id.action_loginFragment_to_forgetFragment1)
    }
}
