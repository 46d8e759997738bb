/*
 * Sets the owning view model's loginState to true whenever the push controller reports that its
 * list changed.
 */
package com.brasadex.wto.android.tools

import com.brasadex.wto.android.controller.PushController

class LoginStateListener(private val owner: LoginStateViewModel) : PushController.Listener {

    override fun onListChanged() {
        owner.loginState.value = true
    }
}
