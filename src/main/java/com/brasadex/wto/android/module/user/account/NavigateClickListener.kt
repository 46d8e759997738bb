/*
 * A stateless singleton click handler. It finds the NavController from the clicked view and
 * follows the action from LoginFragment to ForgetFragment.
 */
package com.brasadex.wto.android.module.user.account

import android.view.View
import android.view.View.OnClickListener
import androidx.navigation.Navigation
import com.brasadex.wto.android.R

internal object NavigateClickListener : OnClickListener {
    override fun onClick(v: View) {
        Navigation.findNavController(v).navigate(R.id.action_LoginFragment_to_ForgetFragment)
    }
}
